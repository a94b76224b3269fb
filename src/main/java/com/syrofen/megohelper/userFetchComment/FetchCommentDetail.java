/*
 * A Serializable bean that holds one comment record and any reply to it, all as strings, read and
 * written only through plain getters and setters. The adapter treats several of these fields as
 * text carrying sentinel values rather than as typed values.
 */
package com.syrofen.megohelper.userFetchComment;

import java.io.Serializable;

public class FetchCommentDetail implements Serializable{
	String UserId;
	String Name;
	/**
	 * The adapter skips the avatar when this contains NA, loads values that start with http
	 * remotely, and decodes anything else as a local file.
	 */
	String ImageIcon;
	String Comment;
	/**
	 * The adapter parses this with Long.parseLong as epoch milliseconds, so it must be a decimal
	 * number string.
	 */
	String created;
	/**
	 * Under theme 7 the adapter colours open and closed (compared ignoring case) and gives every
	 * other value a third colour.
	 */
	String commentstatus;
	String attachmentstatus;
   /**
    * A value of NA, in any case, makes the adapter hide the reply section.
    */
   String responce;
   String responcename;
   String responsecreate;
   /**
    * NA here makes the adapter hide the attachment icon.
    */
   String attachment;
   String changeUserStatus;
   
	public String getChangeUserStatus() {
	return changeUserStatus;
}
public void setChangeUserStatus(String changeUserStatus) {
	this.changeUserStatus = changeUserStatus;
}
	public String getAttachment() {
	return attachment;
}
public void setAttachment(String attachment) {
	this.attachment = attachment;
}
	public String getResponsecreate() {
	return responsecreate;
}
public void setResponsecreate(String responsecreate) {
	this.responsecreate = responsecreate;
}
	public String getResponcename() {
	return responcename;
}
public void setResponcename(String responcename) {
	this.responcename = responcename;
}
	public String getResponce() {
	return responce;
}
public void setResponce(String responce) {
	this.responce = responce;
}
	public String getCommentstatus() {
		return commentstatus;
	}
	public String getAttachmentstatus() {
		return attachmentstatus;
	}
	public void setAttachmentstatus(String attachmentstatus) {
		this.attachmentstatus = attachmentstatus;
	}
	public void setCommentstatus(String commentstatus) {
		this.commentstatus = commentstatus;
	}
public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getImageIcon() {
		return ImageIcon;
	}
	public void setImageIcon(String imageIcon) {
		ImageIcon = imageIcon;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
}
