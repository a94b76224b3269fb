/*
 * Gson model of a module-status response: each field is filled from the JSON key in its
 * annotation, and every value arrives as a string rather than a boolean.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class ModuleHelperDataStatusResponse {
	
	@SerializedName("helper_tutorial")
	public String helper_tutorial;
	
	@SerializedName("helper_userquery")
	public String userQuery;
	
	@SerializedName("helper_help")
	public String help;
	
	@SerializedName("helper_rateus")
	public String helper_rateus;
	
	@SerializedName("helper_feedback")
	public String feedBack;
	
	@SerializedName("helper_faqs")
	public String faq;
	
	@SerializedName("helper_survey")
	public String survey;
	
	@SerializedName("helper_survey_menu")
	public String helper_survey_menu;
	
	@SerializedName("event_coupon")
	public String coupon;
	
	@SerializedName("event_redeemhistory")
	public String redeemHistory;
	
	@SerializedName("inventory")
	public String inventory;
	
	@SerializedName("booking")
	public String booking;
	
    /**
     * user, blog and agent start as "false", which stays when the response omits the key; fields
     * without an initializer stay null instead.
     */
    @SerializedName("user")
	public String meuser ="false";
    
    @SerializedName("nearby")
	public String nearby;
    
	@SerializedName("blog")
	public String blog="false";
	
	@SerializedName("agent")
	public String agent="false";
}
