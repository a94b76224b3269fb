package com.syrofen.megohelper.rest.incoming;

/**
 * When the rating prompt may show: on this day after install, at these counts of app entries.
 */
public class Prompt_Occurence_Rateus {
	public String start_days;
	public String[] counts;
}
