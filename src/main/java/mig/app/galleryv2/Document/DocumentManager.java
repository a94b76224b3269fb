/*
 * Collects files from external storage into the five lists of an AllFilesOfCategories (apk,
 * document, pdf, zip and music) or into a flat MediaData list. The public getters first replace
 * the shared result container and then call the private walkers. The walkers list a folder,
 * recurse into subfolders and hand each plain file to one of the finallyAddToCategories overloads.
 * The whole-storage walk and the one-level listing pick a category from the file extension. The
 * hidden and encrypted getters instead take the category from the fixed folder the file sits in.
 */
package mig.app.galleryv2.Document;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import mig.app.galleryv2.Document.documenthidermodel.AllFilesOfCategories;
import mig.app.galleryv2.Document.documenthidermodel.ExternalStorageModel;
import mig.app.galleryv2.Document.documenthidermodel.InternalFiles;
import mig.app.galleryv2.Document.documenthidermodel.InternalStorageFilesModel;
import mig.gallerloder.AppConstent;
import mig.gallerloder.MediaData;

public class DocumentManager {
    /**
     * Scratch array that every folder listing overwrites, including each recursive call. The loops
     * still see their own listing because an enhanced for evaluates its array once, before
     * recursion replaces the field.
     */
    private File[] files;
    private String rootPath;
    private ArrayList<String> arrayListFilePaths;
    private Context context;
    private ArrayList<InternalFiles> apkFiles;
    /**
     * Result container filled by the private helpers. Each public getter and the list overload of
     * finallyAddToCategories create a new one first, so the helpers need it to be non-null.
     */
    private AllFilesOfCategories allFilesOfCategories;

    /**
     * Captures the external storage root once; getFilesOfCategories always walks from this
     * captured path.
     */
    public DocumentManager(Context context) {
        this.context = context;
        arrayListFilePaths = new ArrayList<>();
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        arrayListFilePaths.add(rootPath);
    }

    public DocumentManager(Context context, boolean hidden) {
        this.context = context;
        arrayListFilePaths = new ArrayList<>();
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        arrayListFilePaths.add(rootPath);

    }

    /**
     * Walks the whole tree under rootPath and sorts files by extension; InternalStorageDataFetcher
     * calls this from its background thread.
     */
    public AllFilesOfCategories getFilesOfCategories() {
        allFilesOfCategories = new AllFilesOfCategories();
        setAllFilesOfCategories(rootPath);

        return allFilesOfCategories;
    }

    /**
     * Scans the five plain hidden-file folders in the order document, apk, zip, music, ebook; the
     * index passed with each path picks the target list.
     */
    public AllFilesOfCategories getFilesOfCategoriesHidden() {
        allFilesOfCategories = new AllFilesOfCategories();
        setAllFilesOfCategoriesHidden(AppConstent.NORMAL_DOC_FILE_PATH, 0);
        setAllFilesOfCategoriesHidden(AppConstent.NORMAL_APK_FILE_PATH, 1);
        setAllFilesOfCategoriesHidden(AppConstent.NORMAL_ZIP_FILE_PATH, 2);
        setAllFilesOfCategoriesHidden(AppConstent.NORMAL_MUSIC_FILE_PATH, 3);
        setAllFilesOfCategoriesHidden(AppConstent.NORMAL_EBOOK_FILE_PATH, 4);
        return allFilesOfCategories;
    }

    /**
     * Same scan over the five encrypted folders. The folder decides the list, not the name, so a
     * .txt file directly inside the apk folder lands in apkFiles.
     */
    public AllFilesOfCategories getFilesOfCategoriesEncripted() {
        allFilesOfCategories = new AllFilesOfCategories();

        setAllFilesOfCategoriesHidden(AppConstent.ENCRIPTED_DOC_FILE_PATH, 0);
        setAllFilesOfCategoriesHidden(AppConstent.ENCRIPTED_APK_FILE_PATH, 1);
        setAllFilesOfCategoriesHidden(AppConstent.ENCRIPTED_ZIP_FILE_PATH, 2);
        setAllFilesOfCategoriesHidden(AppConstent.ENCRIPTED_MUSIC_FILE_PATH, 3);
        setAllFilesOfCategoriesHidden(AppConstent.ENCRIPTED_EBOOK_FILE_PATH, 4);
        return allFilesOfCategories;
    }

    // type: 0 document, 1 apk, 2 zip, 3 music, 4 ebook
    private void setAllFilesOfCategoriesHidden(String path, int type) {
        // Adds every file directly inside path to the list chosen by type; a missing or unreadable
        // folder gives a null listing and adds nothing. Readable subfolders, hidden ones included,
        // go to the extension-based walk, so files below the first level are sorted by extension
        // and type no longer applies to them.
        File f = new File(path);
        files = f.listFiles();

        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (file.canRead()) {
                        setAllFilesOfCategories(file.getPath());
                    }
                } else {
                    InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                    internalStorageFilesModel.setFileName(file.getName());
                    internalStorageFilesModel.setFilePath(file.getPath());
                    internalStorageFilesModel.setCheckboxVisible(false);
                    internalStorageFilesModel.setSelected(false);
                    finallyAddToCategories(internalStorageFilesModel, type);
                }
            }
        }
    }

    /**
     * Depth-first walk that skips unreadable folders. A hidden folder is not entered: it falls to
     * the file branch and is classified by its own name, so ".thumbnails" gives extension
     * "thumbnails" and matches no list. Hidden files are still classified, so ".notes.txt" goes to
     * documentFiles.
     */
    private void setAllFilesOfCategories(String path) {
        System.out.println("DocumentManager.setAllFilesOfCategories check hidden call mian aa");
        File f = new File(path);
        files = f.listFiles();

        if (files != null && files.length > 0) {
            for (File file : files) {
                System.out.println("DocumentManager.setAllFilesOfCategories check aa " + file.getAbsolutePath());
                System.out.println("DocumentManager.setAllFilesOfCategories check aa " + file.isDirectory() + "\t\t" + file.getName());
                if ((file.isDirectory() && !file.isHidden())) {
                    if (file.canRead()) {
                        setAllFilesOfCategories(file.getPath());
                    }
                } else {
                    InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                    internalStorageFilesModel.setFileName(file.getName());
                    internalStorageFilesModel.setFilePath(file.getPath());
                    internalStorageFilesModel.setCheckboxVisible(false);
                    internalStorageFilesModel.setSelected(false);

                    finallyAddToCategories(internalStorageFilesModel);

                }
            }
        }
    }

    private void finallyAddToCategories(InternalStorageFilesModel model, int type) {

        // The extension is the text after the last dot. With no dot, lastIndexOf returns -1 and
        // the whole name is used ("README" stays "README"); "a.tar.gz" gives "gz".
        String fileExtention = model.getFileName().substring(model.getFileName().lastIndexOf(".") + 1);

        MediaData internalFiles = new MediaData();
        internalFiles.setName(model.getFileName());
        internalFiles.setPath(model.getFilePath());
        internalFiles.setMime(fileExtention);
        File f = new File(model.getFilePath());

        // lastModified is milliseconds since the epoch, stored as a decimal string, or "0" when
        // the file is gone or cannot be read.
        internalFiles.setDate(String.valueOf(f.lastModified()));
        // Type 4 fills pdfFiles, which holds the ebook folder's files; a type outside 0 to 4 adds
        // nothing.
        if (type == 1) {
            allFilesOfCategories.apkFiles.add(internalFiles);
        } else if (type == 0) {
            allFilesOfCategories.documentFiles.add(internalFiles);
        } else if (type == 4) {
            allFilesOfCategories.pdfFiles.add(internalFiles);
        } else if (type == 2) {
            allFilesOfCategories.zipRarFiles.add(internalFiles);
        } else if (type == 3) {
            allFilesOfCategories.musicFiles.add(internalFiles);
        }

    }

    private void finallyAddToCategories(InternalStorageFilesModel model) {

        String fileExtention = model.getFileName().substring(model.getFileName().lastIndexOf(".") + 1);

        MediaData internalFiles = new MediaData();
        internalFiles.setName(model.getFileName());
        internalFiles.setPath(model.getFilePath());
        internalFiles.setMime(fileExtention);
        File f = new File(model.getFilePath());

        internalFiles.setDate(String.valueOf(f.lastModified()));
        // Matching is exact and case-sensitive, so "Song.MP3" lands in no list; only apk, txt,
        // pdf, zip, mp3 and ogg are kept here.
        if (fileExtention.equals("apk")) {
            allFilesOfCategories.apkFiles.add(internalFiles);

            System.out.println("DocumentLoderActivity.hideInseneData check path outer main eees" + model.getFilePath());
        } else if (fileExtention.equals("txt")) {
            allFilesOfCategories.documentFiles.add(internalFiles);
        } else if (fileExtention.equals("pdf")) {
            allFilesOfCategories.pdfFiles.add(internalFiles);
        } else if (fileExtention.equals("zip")) {
            allFilesOfCategories.zipRarFiles.add(internalFiles);
        } else if (fileExtention.equals("mp3") || fileExtention.equals("ogg")) {
            allFilesOfCategories.musicFiles.add(internalFiles);
        }
    }

    /**
     * Converts a one-level listing to MediaData and refills the categorized container as a side
     * result. Unlike the private overloads, it returns every entry in input order, including
     * folders and unmatched extensions. For example, a folder named "Music" is returned with mime
     * "Music".
     */
    public ArrayList<MediaData> finallyAddToCategories(ArrayList<ExternalStorageModel> model) {
        ArrayList<MediaData> arrayList = new ArrayList<>();
        allFilesOfCategories = new AllFilesOfCategories();
        System.out.println("DocumentManager.finallyAddToCategories check data external " + model.size());
        for (ExternalStorageModel model1 : model) {


            String fileExtention = model1.fileName.substring(model1.fileName.lastIndexOf(".") + 1);

            MediaData internalFiles = new MediaData();
            internalFiles.setName(model1.fileName);
            internalFiles.setPath(model1.filePath);
            internalFiles.setMime(fileExtention);
            // The dir flag is what lets ExternalFragment show an arrow for the entry and open it
            // on tap.
            internalFiles.setDir(model1.isDir);

            File f = new File(model1.filePath);

            internalFiles.setDate(String.valueOf(f.lastModified()));

            if (fileExtention.equals("apk")) {
                System.out.println("DocumentLoderActivity.hideInseneData check path outer main eee d" + model1.filePath);
                allFilesOfCategories.apkFiles.add(internalFiles);
            } else if (fileExtention.equals("txt")) {
                allFilesOfCategories.documentFiles.add(internalFiles);
            } else if (fileExtention.equals("pdf")) {
                allFilesOfCategories.pdfFiles.add(internalFiles);
            } else if (fileExtention.equals("zip")) {
                allFilesOfCategories.zipRarFiles.add(internalFiles);
            } else if (fileExtention.equals("mp3") || fileExtention.equals("ogg")) {
                allFilesOfCategories.musicFiles.add(internalFiles);
            }
            arrayList.add(internalFiles);

        }
        System.out.println("DocumentManager.finallyAddToCategories check data external ddd" + arrayList.size());
        return arrayList;

    }

    private void setFiles() {
    }

    /**
     * Lists only the direct children of path, folders and files alike, and leaves out names that
     * begin with a dot. A path that is not a folder or cannot be read gives an empty list, not
     * null. Entries keep the order File.listFiles returns, which is unspecified.
     */
    public ArrayList<ExternalStorageModel> getFilesList(String path) {
        ArrayList<ExternalStorageModel> externalStorageModelArrayList = new ArrayList<>();

        File f = new File(path);
        files = f.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                ExternalStorageModel externalStorageModel = new ExternalStorageModel();

                externalStorageModel.fileName = file.getName();
                externalStorageModel.filePath = file.getPath();
                if (file.isDirectory()) {
                    externalStorageModel.isDir = true;
                } else {
                    externalStorageModel.isDir = false;
                }
                // skip hidden entries (names starting with a dot)
                if (file.getName().indexOf('.') != 0) {
                    externalStorageModelArrayList.add(externalStorageModel);
                }

            }
        }
        return externalStorageModelArrayList;
    }

}
