package com.syrofen.megohelper.userFAQ;

import java.util.ArrayList;

/**
 * The support queries (action "userQuries"): the query topics with their sub-queries, whether
 * an attachment may be sent, and which user details are asked for.
 */
public class UserFAQResponse {
	public String isuserconnect;
	public String querysection;
	public String type;
	public AllowAttachment allowattachment;
	public ArrayList<AddQuery> addquery;
	public Input input;

	public static class AllowAttachment {
		public boolean isattachment;
		public String attachmentmode;
	}

	public static class AddQuery {
		public String question_title;
		public String queryid;
		public ArrayList<SubQuery> subQueries;
	}

	public static class SubQuery {
		public String querySubquery;
		public String queryanswer;
		public String querySubqueryId;
	}

	public static class Input {
		public MegoUser megouser;
		public MegoUser mego_user;
	}
}
