/*
 * Serializable record of one gallery item (name, path, date, bucket, MIME type and flags) passed
 * between gallery screens. Its identity comes only from the display name, bucket id and bucket
 * name: hashCode and equals both use these three fields, so two items with the same three values
 * are treated as the same entry in hash-based collections.
 */
package mig.gallerloder;

import java.io.Serializable;

import mig.datahandler.DBHandler2;

public class MediaData implements Serializable {
    private String id;
    private String Name;
    private String path;
    /**
     * Starts as an empty string rather than null, so getDate returns "" until setDate is called.
     */
    private String date = "";
    private String savetype;
    private String mime;
    private String bucket_id;
    private String bucket_name;
    private String bucket_count;
    private boolean camera = false;
    private DBHandler2 dbh;
    public boolean isDir;

    public String getBucket_count() {
        return bucket_count;
    }

    public void setBucket_count(String bucket_count) {
        this.bucket_count = bucket_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into
     * isDir.
     */
    public void setDir(Boolean Name) {
        this.isDir = Name;
    }

    public boolean getDir() {
        return isDir;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setSaveType(String savetype) {
        this.savetype = savetype;
    }

    public String getSaveType() {
        return savetype;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getMime() {
        return mime;
    }

    public void setBucketId(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getBucketId() {
        return bucket_id;
    }

    public void setBucketName(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public String getBucketName() {
        return bucket_name;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public boolean getCamera() {
        return camera;
    }

    /**
     * The sum is computed in full before it is assigned. If any of Name, bucket_id or bucket_name
     * is null, the NullPointerException is swallowed and the hash stays 0. Items that equals
     * treats as matching therefore still get equal hashes.
     */
    @Override
    public int hashCode() {
        int hashcode = 0;
        try {
            hashcode = hashcode + Name.hashCode() + bucket_id.hashCode()
                    + bucket_name.hashCode();
        } catch (Exception e) {
        }
        return hashcode;
    }

    /**
     * Matches on the same three fields as hashCode and uses same, so two nulls count as equal.
     * Path, date, MIME type and the flags are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof MediaData) {
            MediaData pp = (MediaData) obj;
            if (same(pp.Name, this.Name) && same(pp.bucket_id, this.bucket_id)
                    && same(pp.bucket_name, this.bucket_name)) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Null-safe string comparison: it returns true when both are null or when both hold equal
     * text.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

}
