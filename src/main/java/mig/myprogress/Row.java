package mig.myprogress;

/**
 * One row of the hidden-media database (DBHandler2): the row's _id, its Data record
 * ("_display_name=...;_data=...;datetaken=...;mime_type=...") and its date column, which holds the
 * save type ("normal" or "encryption"; the media type in the drop-box tables).
 */
public class Row {
    public long _Id;
    public String Data;
    public String Date;
}
