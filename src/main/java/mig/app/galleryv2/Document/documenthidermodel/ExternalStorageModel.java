/*
 * Plain holder for one storage entry, with selection and directory flags.
 */
package mig.app.galleryv2.Document.documenthidermodel;

public class ExternalStorageModel {
    public String fileName;
    public String filePath;
    public boolean isSelected;
    public boolean isDir;
}
