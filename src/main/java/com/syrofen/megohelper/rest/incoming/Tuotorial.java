package com.syrofen.megohelper.rest.incoming;

import java.util.ArrayList;

/**
 * The tutorial (action "tutorials"): its pages and look.
 */
public class Tuotorial {
	public String isuserconnect;
	public ArrayList<Tutorial_Obj_Data> tutorial_obj_data;
	public String ispoweredby;
	public String themeid;
}
