/*
 * Serializable holder that sorts media entries into five category lists: apps, documents, PDFs,
 * archives and music. Each list starts empty, so callers can add to it without a null check.
 */
package mig.app.galleryv2.Document.documenthidermodel;

import java.io.Serializable;
import java.util.ArrayList;

import mig.gallerloder.MediaData;

public class AllFilesOfCategories implements Serializable {
    public ArrayList<MediaData> apkFiles = new ArrayList<>();
    public ArrayList<MediaData> documentFiles = new ArrayList<>();
    public ArrayList<MediaData> pdfFiles = new ArrayList<>();
    public ArrayList<MediaData> zipRarFiles = new ArrayList<>();
    public ArrayList<MediaData> musicFiles = new ArrayList<>();
}
