package mig.app.galleryv2.Document.documenthidermodel;

/**
 * A file found while walking storage for the document hider: its name and path, with its
 * checkbox and selection state.
 */
public class InternalStorageFilesModel {
    private String fileName;
    private String filePath;
    private boolean checkboxVisible;
    private boolean selected;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
