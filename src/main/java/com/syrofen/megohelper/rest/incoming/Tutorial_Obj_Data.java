package com.syrofen.megohelper.rest.incoming;

import java.io.Serializable;

/**
 * One page of the tutorial.
 */
public class Tutorial_Obj_Data implements Serializable {
	public String title;
	public String content;
	public String imageurl;
	public String textplacement;
}
