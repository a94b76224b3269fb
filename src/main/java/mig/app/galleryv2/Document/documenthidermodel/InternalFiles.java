/*
 * Serializable holder for one file entry: its name, extension and path, plus a selection flag.
 */
package mig.app.galleryv2.Document.documenthidermodel;

import java.io.Serializable;

public class InternalFiles implements Serializable {
    public String fileName;
    public String fileExtension;
    public String filePath;
    public boolean isSelected;
}
