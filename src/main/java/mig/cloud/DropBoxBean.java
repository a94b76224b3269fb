package mig.cloud;

/**
 * One entry of a Dropbox folder listing: the file's name and its public URL.
 */
public class DropBoxBean {

    private String fileName;
    private String publicURL;

    public DropBoxBean(String fileName, String publicURL) {
        this.fileName = fileName;
        this.publicURL = publicURL;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPublicURL() {
        return publicURL;
    }
}
