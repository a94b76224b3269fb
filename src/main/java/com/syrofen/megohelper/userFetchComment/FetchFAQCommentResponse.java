package com.syrofen.megohelper.userFetchComment;

import java.util.ArrayList;

/**
 * The comments of a query (action "getQueries"), each with the support team's reply if any.
 */
public class FetchFAQCommentResponse {
	public ArrayList<Comment> comments;

	public static class Comment {
		public String userid;
		public String username;
		public String userpic;
		public String comments;
		public String commentstatus;
		public String attachment;
		public String created;
		public Reply responce;
	}

	public static class Reply {
		public String response;
		public String responsename;
		public String created;
	}
}
