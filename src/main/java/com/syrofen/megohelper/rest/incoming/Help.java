package com.syrofen.megohelper.rest.incoming;

/**
 * The help page (action "help"): its title, HTML content and icon.
 */
public class Help {
	public String isuserconnect;
	public String title;
	public String content;
	public String appicon;
	public boolean ispowereplatform;
}
