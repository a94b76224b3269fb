/*
 * Holds the eight values of one FAQ comment post under the JSON keys set by @SerializedName. Every
 * field carries @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still writes
 * all of them, with location nested as an object.
 */
package com.syrofen.megohelper.userPostComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentLocation;

// Request body for posting a FAQ comment, serialized with Gson
public class PostFAQCommentRequest
{

	@Expose
	@SerializedName("firstname")
	public String firstname;
	
	@Expose
	@SerializedName("lastname")
	public String lastname;
	
	@Expose
	@SerializedName("email")
	public String email;
	
	@Expose
	@SerializedName("phone")
	public String phone;
	
	@Expose
	@SerializedName("customelable")
	public String customelable;
	
	@Expose
	@SerializedName("comments")
	public String comments;
	
	@Expose
	@SerializedName("filebytes")
	public String filebytes;
	
	@Expose
	@SerializedName("location")
	public FetchFAQCommentLocation location;

	/**
	 * Copies each argument unchanged, with no checks. filebytesz goes to filebytes and loc to
	 * location, and null arguments stay null.
	 */
	public PostFAQCommentRequest(String firstname, String lastname, String email, String phone,
			String customelable, String comments, String filebytesz, FetchFAQCommentLocation loc) {
		super();
		this.firstname = firstname;
		this.lastname = lastname;
		this.email = email;
		this.phone = phone;
		this.customelable = customelable;
		this.comments = comments;
		filebytes = filebytesz;
		location = loc;
	}
}
