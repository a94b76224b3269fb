package com.syrofen.megohelper.userFAQ;

/**
 * Which details the user is asked for with a query (1 = ask), and a custom field's label.
 */
public class MegoUser {
	public int firstname;
	public int lastname;
	public int email;
	public int phone;
	public int map;
	public String custom_label;
}
