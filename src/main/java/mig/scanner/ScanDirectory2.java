/*
 * Finds media files under a directory tree and turns them into RecoverData or MediaData beans.
 * scanForHiddenFiles walks the tree recursively. A FilenameFilter callback, fileFiler, records the
 * absolute path of each matching file into caller-supplied sets, with duplicates removed by file
 * name. createRecoverDataBean and createMediaDataBean read a serialized path list from
 * StoreListForHiderData. They send each path through scanForImages or scanForVideos, which pick
 * the file's type and pass it to addFiles or addFilesForHider, and they return the collected set
 * as a list. The static temp_file is shared by all recursive scan calls.
 */
package mig.scanner;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mig.AppConstantsNew;
import mig.Utility.Utility;
import mig.datahandler.DBHandler2;
import mig.gallerloder.AppConstent;
import mig.gallerloder.MediaData;
import mig.recovery.RecoverData;

public class ScanDirectory2 {


    /**
     * Save-type tags written onto each bean. Normal marks files whose type was detected from their
     * content, and Encryption marks files taken from the encrypted folders, whose extension comes
     * from the file name.
     */
    public static String Normal = "Normal", Encryption = "Encryption";
    /**
     * Shared by every call of scanForHiddenFiles, including the recursive ones. A top-level call
     * resets it, and each loop step sets it to the next entry of the current listing.
     */
    static File temp_file = null;


    /**
     * Returns the same SCANNED_FILE_LIST set it was given, now holding the recorded paths. Pass
     * true for the root call: the root is then listed without the filter, so files lying directly
     * in the root are never recorded, and each subdirectory is scanned with false so that its
     * entries go through fileFiler.
     */
    public static HashSet<String> scanForHiddenFiles(final String scanPath, boolean IS_NEXT_FLOW_CALLBY_SYSTEM,
                                                       final HashSet<String> SCANNED_FILE_LIST, final HashSet<String> SCANNED_FILE_LIST_FILE_NAME) {
        try {
            final File root = new File(scanPath);
            List<File> filelist = null;

            if (IS_NEXT_FLOW_CALLBY_SYSTEM) {
                temp_file=null;
                // If listFiles returns null (for example, the path is not a readable directory),
                // Arrays.asList throws, the generic catch below reports it, and the method returns
                // the set unchanged.
                filelist = new ArrayList<File>(Arrays.asList(root.listFiles()));
            } else {
                // The filter records matching files as a side effect and keeps every entry in the listing
                FilenameFilter filter = new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {

                        fileFiler(dir, filename, SCANNED_FILE_LIST,SCANNED_FILE_LIST_FILE_NAME);
                        return true;
                    }
                };

                if (root != null) {
                    filelist = new ArrayList<File>(Arrays.asList(root.listFiles(filter)));
                    if (filelist == null) {
                        filelist.add(temp_file);
                    }

                }

            }
            if (filelist != null && filelist.size() > 0) {
                for (int i = 0; i < filelist.size(); i++) {

                    // temp_file looks one entry ahead. It holds the next entry in this listing, or
                    // keeps its earlier value at the last index.
                    if (i + 1 < filelist.size()) {
                        temp_file = filelist.get(i + 1);
                    }
                    // Only directories are recursed into. Their contents are recorded by the
                    // filter of the nested call.
                    if (filelist.get(i).isDirectory()) {
                        scanForHiddenFiles(filelist.get(i).getPath(), false, SCANNED_FILE_LIST,
                                SCANNED_FILE_LIST_FILE_NAME
                        );

                    } else {
                        // Removing the file shifts the following entries left, so i is decremented
                        // to revisit the same index. For example, with [a.jpg, dir], a.jpg is
                        // removed, i goes back to 0, and dir is then handled at index 0.
                        filelist.remove(i);
                        i = i - 1;
                    }
                }
            }


        } catch (StackOverflowError e) {
            System.out.println("====GP=Hello inside getMigFiles exception====" + e);
            Utility.printDevModeStack(e);
        } catch (Exception e) {
            System.out.println("====GP=Hello inside getMigFiles exception====" + e);
            Utility.printDevMode(e);
        }
        return SCANNED_FILE_LIST;
    }

    /**
     * Builds a bean for one file. It goes to medialist through addFiles when IS_MIGDATA_BEAN is
     * false, and to medialist2 through addFilesForHider when it is true; the unused set may be
     * null. count is the file's index in the source list and ends up in the MediaData id.
     */
    public static void scanForImages(String file_name, String scanPath, DBHandler2 db, Set<RecoverData> medialist,
                                     boolean IS_IMAGE, Set<MediaData> medialist2, boolean IS_MIGDATA_BEAN, ArrayList<String> recoveryList, int count) {

        // Names accepted by haveMigFile are typed from the file contents. All other names take the
        // encrypted-file path in the else branch, where the extension comes from the name.
        if (AnotherLocationFilesActivity.haveMigFile(file_name)) {
            File currentFile = new File(scanPath);
            if (currentFile != null && currentFile.exists()) {

                try {
                    String fileMimetype = null;

                    // The checks run in order and the first match wins. isGif and isGifOther both
                    // map to ".gif". When none matches, isOtherImage supplies the extension, and
                    // "NA" or null means it is not an image.
                    if (AnotherLocationFilesActivity.isJPEG(currentFile)) {
                        fileMimetype = ".jpg";
                    } else if (AnotherLocationFilesActivity.isPng(currentFile)) {
                        fileMimetype = ".png";
                    } else if (AnotherLocationFilesActivity.isbmp(currentFile)) {
                        fileMimetype = ".bmp";
                    } else if (AnotherLocationFilesActivity.isGif(currentFile)) {
                        fileMimetype = ".gif";
                    } else if (AnotherLocationFilesActivity.isGifOther(currentFile)) {
                        fileMimetype = ".gif";
                    } else {
                        fileMimetype = AnotherLocationFilesActivity.isOtherImage(currentFile);
                    }

                    if (fileMimetype != null && !(fileMimetype.equalsIgnoreCase("NA"))) {
                        if (!IS_MIGDATA_BEAN) {
                            addFiles(file_name, scanPath, db, medialist, Normal, fileMimetype, recoveryList);
                        } else if (IS_MIGDATA_BEAN) {
                            addFilesForHider(file_name, scanPath, medialist2, Normal, fileMimetype, recoveryList, count);
                        }
                    } else {
                        // A file that is not an image is retried as a video. scanForVideos only
                        // acts when IS_IMAGE is false, and the callers here pass true, so in those
                        // calls the retry adds nothing.
                        if (!IS_MIGDATA_BEAN) {
                            scanForVideos(file_name, scanPath, db, medialist, IS_IMAGE, null, IS_MIGDATA_BEAN
                                    , recoveryList, count);
                        } else if (IS_MIGDATA_BEAN) {

                            scanForVideos(file_name, scanPath, db, null, IS_IMAGE, medialist2, IS_MIGDATA_BEAN
                                    , recoveryList,count);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("Hello inside scanForMigFiles exception ====" + e);

                }
            }
        } else {
            // Names containing IMP_FOLDER_FILE or BKP_ALL_FILES are skipped entirely.
            if (!file_name.contains(AppConstent.IMP_FOLDER_FILE) && !file_name.contains(AppConstent.BKP_ALL_FILES)) {
                if (!IS_MIGDATA_BEAN) {

                    // For RecoverData the folder is not checked here. The MediaData branch below
                    // only adds files whose path contains .EncryptImage or .Data1 for images, or
                    // .EncryptVideo or .Data3 for videos.
                    addFiles(file_name, scanPath, db, medialist, Encryption, Utility.getExtension(file_name), recoveryList);
                } else if (IS_MIGDATA_BEAN) {
                    if (IS_IMAGE) {
                        if (scanPath.contains(".EncryptImage") || scanPath.contains(".Data1")) {
                            addFilesForHider(file_name, scanPath, medialist2, Encryption, Utility.getExtension(file_name),
                                    recoveryList, count);
                        }
                    } else if (!IS_IMAGE) {
                        if (scanPath.contains(".EncryptVideo") || scanPath.contains(".Data3")) {
                            addFilesForHider(file_name, scanPath, medialist2, Encryption, Utility.getExtension(file_name)
                                    , recoveryList, count);
                        }
                    }
                }
            }
        }
    }


    /**
     * Video counterpart of scanForImages, with the same parameters. The whole body runs only when
     * IS_IMAGE is false; with true it returns without doing anything.
     */
    public static void scanForVideos(String file_name, String file_path, DBHandler2 db, Set<RecoverData> medialist, boolean IS_IMAGE, Set<MediaData> medialist2, boolean IS_MIGDATA_BEAN, ArrayList<String> recoveryList, int count) {

        if (!IS_IMAGE) {

            if (AnotherLocationFilesActivity.haveMigFile(file_name)) {
                File currentFile = new File(file_path);
                if (currentFile != null && currentFile.exists()) {

                    try {
                        String fileMimetype = null;

                        // The first matching check sets the extension. isMp4 and isdefaultVideo
                        // both give ".Mp4", and isOtherVideo returning "NA" or null means the file
                        // is skipped.
                        if (AnotherLocationFilesActivity.isMp4(currentFile)) {
                            fileMimetype = ".Mp4";
                        } else if (AnotherLocationFilesActivity.is3gp(currentFile)) {
                            fileMimetype = ".3gp";
                        } else if (AnotherLocationFilesActivity.isflv(currentFile)) {
                            fileMimetype = ".flv";
                        } else if (AnotherLocationFilesActivity.isdefaultVideo(currentFile)) {
                            fileMimetype = ".Mp4";
                        } else {
                            fileMimetype = AnotherLocationFilesActivity.isOtherVideo(currentFile);
                        }

                        try {

                            if (fileMimetype != null && !(fileMimetype.equalsIgnoreCase("NA"))) {
                                if (!IS_MIGDATA_BEAN) {
                                    addFiles(file_name, file_path, db, medialist, Normal, fileMimetype, recoveryList);
                                } else if (IS_MIGDATA_BEAN) {
                                    addFilesForHider(file_name, file_path, medialist2, Normal, fileMimetype, recoveryList, count);
                                }
                            }
                        } catch (Exception e) {

                            Utility.printDevMode(e);
                        }

                    } catch (Exception e) {
                        System.out.println("Hello inside scanForMigFiles exception ====" + e);


                    }

                }
            } else {
                // Unlike scanForImages, the MediaData branch here does not check the folder name.
                // Any name without IMP_FOLDER_FILE or BKP_ALL_FILES is added.
                if (!file_name.contains(AppConstent.IMP_FOLDER_FILE) && !file_name.contains(AppConstent.BKP_ALL_FILES)) {

                    if (!IS_MIGDATA_BEAN) {
                        addFiles(file_name, file_path, db, medialist, Encryption, Utility.getExtension(file_name), recoveryList);
                    } else if (IS_MIGDATA_BEAN) {
                        addFilesForHider(file_name, file_path, medialist2, Encryption, Utility.getExtension(file_name)
                                , recoveryList, count);
                    }
                }
            }
        }
    }

    /**
     * Synchronized on the class, so it and addFilesForHider never run at the same time. The
     * parameter named Normal carries whichever save type the caller chose and shadows the static
     * field.
     */
    public static synchronized void addFiles(String file_name, String file_path, DBHandler2 db, Set<RecoverData> medialist, String Normal, String fileMimetype, ArrayList<String> recoveryList) {
        try {

            RecoverData recoverData = new RecoverData();
            recoverData.setDataName(file_name);
            recoverData.setDataPath(file_path);
            recoverData.setMimeType(fileMimetype);
            recoverData.setSaveTpe(Normal);
            recoverData.setDatabase(db);

            // The recovery file name is built from this stripped name plus the extension that was
            // detected or taken from the name. For example, "photo" with ".jpg" gives
            // RECOVERY_PATH + "photo.jpg".
            String fileNameWithoutExt = Utility.stripExtension(file_name, ".");


            // The bean is skipped only when both recovery copies already exist. If just one of
            // RECOVERY_PATH or RECOVERY_ENCRYPT_PATH holds the file, it is still added.
            if (!(new File(AppConstent.RECOVERY_PATH + fileNameWithoutExt + fileMimetype).exists() && new File(AppConstent.RECOVERY_ENCRYPT_PATH + fileNameWithoutExt + fileMimetype).exists())) {
                medialist.add(recoverData);
            }

            // Here the name is appended even when the bean was skipped above. addFilesForHider
            // appends only when it adds the bean.
            if (recoveryList != null) {
                recoveryList.add(file_name);
            }

        } catch (Exception e) {
            System.out.println("Hello inside addNormalFile exeption=====" + e);
        }

    }


    /**
     * Fills a MediaData bean with fixed placeholder bucket values: count 0, id 0, and the file
     * name as bucket name.
     */
    private static synchronized void addFilesForHider(String file_name, String file_path, Set<MediaData> medialist, String Normal, String fileMimetype, ArrayList<String> recoveryList, int count) {
        try {

            MediaData recoverData = new MediaData();
            recoverData.setMime(fileMimetype);
            recoverData.setName(file_name);
            recoverData.setPath(file_path);
            recoverData.setSaveType(Normal);


            recoverData.setCamera(false);
            // The date is the time the bean was built, not the file's own time, so every bean from
            // one pass gets nearly the same value.
            recoverData.setDate(String.valueOf(System.currentTimeMillis()));
            // The id is "0" followed by the index in the source list. For example, count 7 gives
            // "07".
            recoverData.setId("0"+count);
            recoverData.setBucket_count(String.valueOf(0));
            recoverData.setBucketId(String.valueOf(0));
            recoverData.setBucketName(file_name);


            String fileNameWithoutExt = Utility.stripExtension(file_name, ".");
            if (!(new File(AppConstent.RECOVERY_PATH + fileNameWithoutExt + fileMimetype).exists() && new File(AppConstent.RECOVERY_ENCRYPT_PATH + fileNameWithoutExt + fileMimetype).exists())) {
                medialist.add(recoverData);
                if (recoveryList != null) {
                    recoveryList.add(file_name);
                }
            }

        } catch (Exception e) {
            System.out.println("Hello inside addFilesForHider exeption=====" + e);
        }

    }

    /**
     * Gives an empty list, never null, when nothing is found or when recoveryList is null, since
     * the null check below then skips every entry. recoveryList is also updated in place with each
     * name added.
     */
    public static ArrayList<RecoverData> createRecoverDataBean(Context context, ArrayList<String> recoveryList, DBHandler2 db, boolean IS_IMAGE, String action) {


        ArrayList<RecoverData> recoverDataList = null;

        System.out.println("Hello inside recovery total 121= = ==hiddenData==");

        Set<RecoverData> medialist = new HashSet<>();
        int startIndex = AppConstent.START_INDEX_RECOVERY_BEAN1;
        ArrayList<String> list = null;
        // HIDDEN_FOLDER_DATA selects the hidden-folder list starting at
        // START_INDEX_RECOVERY_BEAN1. Any other action, null included, selects the scanned-file
        // list starting at START_INDEX_RECOVERY_BEAN2, so entries before the start index are never
        // read.
        if (action != null && action.equalsIgnoreCase(AppConstantsNew.HIDDEN_FOLDER_DATA)) {
            list = StoreListForHiderData.dSerailizedArrayListhiddenFolder(context);
            startIndex = AppConstent.START_INDEX_RECOVERY_BEAN1;
        } else {
            list = StoreListForHiderData.dSerailizedArrayListScannedFile(context);
            startIndex = AppConstent.START_INDEX_RECOVERY_BEAN2;
        }
        if (list != null) {

            for (int p = startIndex; p < list.size(); p++) {

                String file_path = list.get(p);
                // Takes the text after the last "/". For example, "/a/b/x.jpg" gives "x.jpg", and
                // a path with no "/" is kept whole because lastIndexOf returns -1.
                String file_oath_name = file_path.substring(file_path.lastIndexOf("/") + 1, file_path.length());

                // Names already in recoveryList are skipped, so a name is processed at most once
                // per list even if several paths share it.
                if (recoveryList != null && !recoveryList.contains(file_oath_name)) {
                    if (AnotherLocationFilesActivity.haveMigFile(file_oath_name)) {
                        if (IS_IMAGE) {

                            scanForImages(file_oath_name, file_path, db, medialist, true, null, false, recoveryList, p);
                        } else if (!IS_IMAGE) {
                            scanForVideos(file_oath_name, file_path, db, medialist, false, null, false, recoveryList, p);
                        }
                    } else {
                        // Names not accepted by haveMigFile are used only from the encrypted image
                        // folders (.EncryptImage, .Data1) or video folders (.EncryptVideo,
                        // .Data3), and only when the folder kind matches IS_IMAGE.
                        if (file_path.contains(".EncryptImage") || file_path.contains(".Data1")) {
                            if (IS_IMAGE) {
                                scanForImages(file_oath_name, file_path, db, medialist, true, null, false, recoveryList, p);
                            }
                        } else if (file_path.contains(".EncryptVideo") || file_path.contains(".Data3")) {
                            if (!IS_IMAGE) {
                                scanForVideos(file_oath_name, file_path, db, medialist, false, null, false, recoveryList, p);
                            }
                        }
                    }
                }
            }
        }
        // The results are copied into a new list and the working set is cleared, so the caller
        // owns the returned list alone.
        recoverDataList = new ArrayList<>();
        if (medialist != null && medialist.size() > 0) {
            recoverDataList.addAll(medialist);
            medialist.clear();
            medialist = null;
        }

        return recoverDataList;

    }

    /**
     * Here startIndex is a cap, not a start position: the loop always begins at 0 and stops once
     * medialist holds startIndex beans. For example, with startIndex 20 it stops after the 20th
     * bean. recoveryList must not be null, because contains is called on it without a check.
     */
    public static synchronized ArrayList<MediaData> createMediaDataBean(Context context, DBHandler2 db, boolean IS_IMAGE, ArrayList<String> recoveryList, int startIndex, String data_type) {

        ArrayList<MediaData> recoverDataList = null;
        System.out.println("ScanDirectory2.createMediaDataBean check value call main 1 ");
        Set<MediaData> medialist = new HashSet<>();
        System.out.println("ScanDirectory2.createMediaDataBean check value call main 2 ");

        ArrayList<String> list = null;
        list = StoreListForHiderData.dSerailizedArrayListScannedFile(context);
        if (list != null) {
            System.out.println("ScanDirectory2.createMediaDataBean check value call main 3 ");
            for (int p = 0; p < list.size() && medialist.size() < startIndex; p++) {
                System.out.println("ScanDirectory2.createMediaDataBean check value call main 4 ");


                String file_path = list.get(p);
                String file_oath_name = file_path.substring(file_path.lastIndexOf("/") + 1, file_path.length());
                System.out.println("ScanDirectory2.createMediaDataBean check value call main 5 ");
                if (!recoveryList.contains(file_oath_name)) {
                    System.out.println("ScanDirectory2.createMediaDataBean check value call main 6 ");
                    if (AnotherLocationFilesActivity.haveMigFile(file_oath_name)) {
                        System.out.println("ScanDirectory2.createMediaDataBean check value call main 8 ");
                        if (IS_IMAGE) {
                            // Plain image files are taken only when data_type is NORMAL_IMAGE, and
                            // plain videos only when it is NORMAL_VIDEO. A null data_type
                            // therefore adds nothing in any branch.
                            if (((data_type != null && data_type.equalsIgnoreCase(AppConstantsNew.NORMAL_IMAGE))))
                                scanForImages(file_oath_name, file_path, db, null, true, medialist
                                        , true, recoveryList,p);
                        } else if (!IS_IMAGE) {
                            if (data_type != null && data_type.equalsIgnoreCase(AppConstantsNew.NORMAL_VIDEO)) {
                                scanForVideos(file_oath_name, file_path, db, null, false, medialist, true
                                        , recoveryList, p);
                            }
                        }
                    } else {
                        // Encrypted files need both the folder marker and a matching data_type:
                        // ENCRYPT_IMAGE for .EncryptImage or .Data1, and ENCRYPT_VIDEO for
                        // .EncryptVideo or .Data3.
                        if (file_path.contains(".EncryptImage") || file_path.contains(".Data1")) {
                            if (IS_IMAGE && (data_type != null && data_type.equalsIgnoreCase(AppConstantsNew.ENCRYPT_IMAGE))) {
                                scanForImages(file_oath_name, file_path, db, null, true, medialist, true, recoveryList, p);
                            }
                        } else if (file_path.contains(".EncryptVideo") || file_path.contains(".Data3")) {
                            if (!IS_IMAGE && (data_type != null && data_type.equalsIgnoreCase(AppConstantsNew.ENCRYPT_VIDEO))) {
                                scanForVideos(file_oath_name, file_path, db, null, false, medialist, true, recoveryList, p);
                            }
                        }
                    }
                }
                System.out.println("ScanDirectory2.createMediaDataBean check value call main 7 ");
            }
        }


        recoverDataList = new ArrayList<>();
        if (medialist != null && medialist.size() > 0) {

            recoverDataList.addAll(medialist);
            medialist.clear();
            medialist = null;
        }
        // Clears the list object returned by dSerailizedArrayListScannedFile once its paths have
        // been used.
        if (list != null && list.size() > 0) {

            list.clear();
        }


        System.out.println("Hello inside createMediaDataBean=====" + recoverDataList.size());

        return recoverDataList;
    }

    private static void sendBroadCastToGalleryHider(Context context) {
    }


    /**
     * Records dir plus "/" plus name into SCANNED_FILE_LIST when the name qualifies and is new to
     * SCANNED_FILE_LIST_FILE_NAME. Because duplicates are removed by bare name, a second "a.jpg"
     * in another folder is not recorded, and a null name set records nothing.
     */
    private static void fileFiler(File dir, String name, HashSet<String> SCANNED_FILE_LIST, HashSet<String> SCANNED_FILE_LIST_FILE_NAME) {

        System.out.println("===GP==fileFiler=" + dir.getPath() + "/" + name + "====");


        // Names accepted by haveMigFile are recorded from any folder. Other names are recorded
        // only inside the encrypted image or video folders.
        if (AnotherLocationFilesActivity.haveMigFile(name)) {

            if (SCANNED_FILE_LIST_FILE_NAME != null && !SCANNED_FILE_LIST_FILE_NAME.contains(name)) {
                SCANNED_FILE_LIST.add(dir.getAbsolutePath() + "/" + name);
                SCANNED_FILE_LIST_FILE_NAME.add(name);
            }

        } else {
            // Files in .EncryptImage or .EncryptVideo must contain neither IMP_FOLDER_FILE nor
            // BKP_ALL_FILES. In .Data1 or .Data3 only IMP_FOLDER_FILE is excluded.
            if ((dir.getAbsolutePath().contains(".EncryptImage") && !name.contains(AppConstent.IMP_FOLDER_FILE) && !name.contains(AppConstent.BKP_ALL_FILES))
                    || (dir.getAbsolutePath().contains(".Data1") && !name.contains(AppConstent.IMP_FOLDER_FILE))) {
                if (SCANNED_FILE_LIST_FILE_NAME != null && !SCANNED_FILE_LIST_FILE_NAME.contains(name)) {
                    SCANNED_FILE_LIST.add(dir.getAbsolutePath() + "/" + name);
                    SCANNED_FILE_LIST_FILE_NAME.add(name);
                }
            } else if ((dir.getAbsolutePath().contains(".EncryptVideo") && !name.contains(AppConstent.IMP_FOLDER_FILE) && !name.contains(AppConstent.BKP_ALL_FILES))
                    || (dir.getAbsolutePath().contains(".Data3") && !name.contains(AppConstent.IMP_FOLDER_FILE))) {
                if (SCANNED_FILE_LIST_FILE_NAME != null && !SCANNED_FILE_LIST_FILE_NAME.contains(name)) {
                    SCANNED_FILE_LIST.add(dir.getAbsolutePath() + "/" + name);
                    SCANNED_FILE_LIST_FILE_NAME.add(name);
                }
            }
        }


    }


}
