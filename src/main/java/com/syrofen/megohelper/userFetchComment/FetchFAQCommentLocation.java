/*
 * A Gson-mapped latitude and longitude pair, both kept as strings under keys of the same names;
 * @Expose keeps them when Gson is set to exclude unannotated fields.
 */
package com.syrofen.megohelper.userFetchComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchFAQCommentLocation {
    @SerializedName("latitude")    
    @Expose
    public String latitude;    
    @SerializedName("longitude")    
    @Expose
    public String longitude;
    public FetchFAQCommentLocation(String lat,String lng)
    {
    	latitude=lat;
    	longitude=lng;    	
    }

}
