package mig.gallerloder;

import android.app.ProgressDialog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mig.Utility.Utility;

/**
 * The vault's file cipher, for encrypted photos, videos and documents and for the password files.
 * An encrypted file is the 8 bytes "MIGVLT01", a random 16-byte IV, then the content in
 * AES/CBC/PKCS5Padding under the app's fixed key. Files are streamed a block at a time. No method
 * deletes its source (the callers do once the database agrees); each one creates the target's
 * folder, reports failure as false and removes a partly written target file.
 */
public class DesEncrypter {

    private static final byte[] MAGIC = {'M', 'I', 'G', 'V', 'L', 'T', '0', '1'};
    private static final byte[] KEY = "MigVaultFileKey1".getBytes();
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final int BUFFER_SIZE = 64 * 1024;

    private final SecretKeySpec key = new SecretKeySpec(KEY, "AES");
    private final SecureRandom random = new SecureRandom();

    /** Writes an encrypted copy of srcPath to dstPath. */
    public boolean encryptFile(String srcPath, String dstPath) {
        return encryptToFile(srcPath, dstPath, null);
    }

    /** Same as encryptFile, moving progress (0 to its max) as the video is read. */
    public boolean encryptVideoFile(String srcPath, String dstPath, ProgressDialog progress) {
        return encryptToFile(srcPath, dstPath, progress);
    }

    /** Decrypts encPath into out (a file or a MediaStore entry) and closes out. */
    public boolean unHide(String encPath, OutputStream out) {
        return decrypt(encPath, out, null);
    }

    public boolean unHideVideo(String encPath, OutputStream out) {
        return decrypt(encPath, out, null);
    }

    public boolean unHideVideo(String encPath, OutputStream out, ProgressDialog progress) {
        return decrypt(encPath, out, progress);
    }

    /** Decrypts encPath into the file dstPath (a temporary copy for viewing). */
    public boolean decryptFile(String encPath, String dstPath) {
        File dst = new File(dstPath);
        boolean done = false;
        try {
            makeParent(dst);
            done = decrypt(encPath, new FileOutputStream(dst), null);
        } catch (IOException e) {
            Utility.printDevMode(e);
        }
        if (!done) {
            dst.delete();
        }
        return done;
    }

    /** Plain byte copy of a normally hidden (.mig) file, for viewing. */
    public boolean copyFileToHiddenpath(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        InputStream in = null;
        OutputStream out = null;
        boolean done = false;
        try {
            makeParent(dst);
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            out = null;
            done = true;
        } catch (IOException e) {
            Utility.printDevMode(e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (!done) {
                dst.delete();
            }
        }
        return done;
    }

    /** Encrypts the password file at path in place, through the scratch file dummyPath. */
    public synchronized boolean encripytPassword(String path, String dummyPath) {
        return encryptToFile(path, dummyPath, null) && replace(dummyPath, path);
    }

    /**
     * Decrypts the password file at path in place, through dummyPath. A file that is not
     * encrypted (never written encrypted, or already decrypted) is left as it is.
     */
    public synchronized boolean decryptPassword(String path, String dummyPath) {
        return isEncrypted(path) && decryptFile(path, dummyPath) && replace(dummyPath, path);
    }

    private boolean encryptToFile(String srcPath, String dstPath, ProgressDialog progress) {
        File src = new File(srcPath);
        File dst = new File(dstPath);
        InputStream in = null;
        OutputStream out = null;
        boolean done = false;
        try {
            if (src.getCanonicalPath().equals(dst.getCanonicalPath())) {
                return false;
            }
            makeParent(dst);
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            out.write(MAGIC);
            out.write(iv);
            pump(in, out, cipher, src.length(), progress);
            out.close();
            out = null;
            done = true;
        } catch (Exception e) {
            Utility.printDevMode(e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (!done && out != null) {
                dst.delete();
            }
        }
        return done;
    }

    private boolean decrypt(String encPath, OutputStream out, ProgressDialog progress) {
        File src = new File(encPath);
        DataInputStream in = null;
        boolean done = false;
        try {
            in = new DataInputStream(new FileInputStream(src));
            byte[] magic = new byte[MAGIC.length];
            in.readFully(magic);
            if (Arrays.equals(magic, MAGIC)) {
                byte[] iv = new byte[IV_LENGTH];
                in.readFully(iv);
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                pump(in, out, cipher, src.length(), progress);
                out.close();
                out = null;
                done = true;
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return done;
    }

    private void pump(InputStream in, OutputStream out, Cipher cipher, long total,
                      ProgressDialog progress) throws Exception {
        byte[] buffer = new byte[BUFFER_SIZE];
        long read = 0;
        int shown = -1;
        int count;
        while ((count = in.read(buffer)) != -1) {
            byte[] chunk = cipher.update(buffer, 0, count);
            if (chunk != null) {
                out.write(chunk);
            }
            read += count;
            if (progress != null && total > 0) {
                int value = (int) (read * progress.getMax() / total);
                if (value != shown) {
                    shown = value;
                    progress.setProgress(value);
                }
            }
        }
        out.write(cipher.doFinal());
        out.flush();
    }

    private static boolean isEncrypted(String path) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(path));
            byte[] magic = new byte[MAGIC.length];
            in.readFully(magic);
            return Arrays.equals(magic, MAGIC);
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /** Moves the scratch file over target. */
    private boolean replace(String scratchPath, String targetPath) {
        File scratch = new File(scratchPath);
        File target = new File(targetPath);
        if (scratch.renameTo(target)) {
            return true;
        }
        boolean copied = copyFileToHiddenpath(scratchPath, targetPath);
        scratch.delete();
        return copied;
    }

    private static void makeParent(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
