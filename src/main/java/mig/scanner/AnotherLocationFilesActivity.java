/*
 * Classifies files by name extension, by the platform MIME map, or by comparing a file's leading
 * bytes with the fixed signature arrays below. Every byte check opens its own FileInputStream,
 * reads one byte per signature entry, stops at the first mismatch and closes the stream, so a
 * method that tests several signatures reopens the file for each. The isOther methods return the
 * extension paired with the first matching signature, or "NA", while the checkIsOther methods test
 * the same sets as booleans.
 */
package mig.scanner;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import mig.Utility.Utility;

public  class AnotherLocationFilesActivity {

	/**
	 * Takes the text after the last dot, lowercased: "a.b.MIG" gives "mig" and true. With no dot,
	 * lastIndexOf returns -1, so the whole name is compared.
	 */
	public static boolean haveMigFile(String fName){
		String extension =  fName.substring(fName.lastIndexOf(".") + 1,
				fName.length()); 
		extension = extension.toLowerCase();
		
		boolean isMigfile  = false;
		
		if(extension.equals("mig"))
			isMigfile = true;
		
		return isMigfile;
	}
	/**
	 * Returns null when the platform map knows no type for the URL's extension.
	 */
	public static String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}
	/**
	 * Held as ints because FileInputStream.read() returns 0 to 255, or -1 at end of file, which
	 * never equals any entry.
	 */
	private static final int MAGIC_PNG[] =
		{ 0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a };

	private static final int MAGIC_JPG[] =
		{ 0xFF, 0xD8, 0xFF };
	private static final int MAGIC_B_MP[] =
		{ 0x42, 0x4D };
	private static final int MAGIC_MP4[] =
		{ 0x00, 0x00, 0x00, 0x18 };

	private static final int MAGIC_3GP[] =
		{ 0x00, 0x00, 0x00, 0x1C };
	
	private static final int MAGIC_FLV[] =
		{ 0x46, 0x4C, 0x56,0x01 };

	/**
	 * Its three entries equal the first three of MAGIC_MP4 and MAGIC_3GP, so any file matching
	 * either of those also matches this.
	 */
	private static final int MAGIC_defaultVideo[] =
		{ 0x00, 0x00, 0x00 };

	private static final int MAGIC_GIF7[] =
		{ 0x47, 0x49, 0x46, 0x38, 0x37, 0x61 };

	private static final int MAGIC_GIF9[] =
		{ 0x47, 0x49, 0x46, 0x38, 0x39, 0x61 };

	private static final int MAGIC_EXTRA_FITS[] =
		{ 0x53, 0x49, 0x4D, 0x50, 0x4C, 0x45 };

	private static final int MAGIC_EXTRA_GKS[] =
		{ 0x47, 0x4B, 0x53, 0x4D };

	private static final int MAGIC_EXTRA_RGB[] =
		{ 0x01, 0xda };

	private static final int MAGIC_EXTRA_ITC[] =
		{ 0xf1, 0x00, 0x40, 0xbb };

	private static final int MAGIC_EXTRA_NIFF[] =
		{ 0x49, 0x49, 0x4e, 0x31 };

	private static final int MAGIC_EXTRA_PM[] =
		{ 0x56, 0x49, 0x45, 0x57 };

	private static final int MAGIC_EXTRA_XFIG[] =
		{ 0x23, 0x46, 0x49, 0x47 };

	private static final int MAGIC_EXTRA_XPM[] =
		{ 0x2f, 0x2a, 0x20, 0x58, 0x50, 0x4d, 0x20, 0x2a, 0x2f };

	private static final int MAGIC_EXTRA_POSTSCRIPT[] =
		{ 0x25, 0x21 };

	private static final int MAGIC_EXTRA_SUN[] =
		{ 0x59, 0xa6, 0x6a, 0x95 };

	private static final int MAGIC_EXTRA_TIFFM[] =
		{ 0x4d, 0x4d, 0x00, 0x2a };

	private static final int MAGIC_EXTRA_TIFF[] =
		{ 0x49, 0x49, 0x2a, 0x00 };

	private static final int MAGIC_EXTRA_XCF[] =
		{ 0x67, 0x69,0x6D, 0x70, 0x20, 0x78, 0x63, 0x66, 0x20, 0x76 };	
	
	private static final int MAGIC_EXTRA_MKV[] =
		{ 0x1a, 0x45,0xdf,0xa3,0x93,0x42,0x82,0x88};
	
	private static final int MAGIC_EXTRA_WMV[] =
	{ 0x30, 0x26,0xb2,0x75,0x8e,0x66,0xcf};
	
	private static final int MAGIC_EXTRA_AVI[] =
	{ 0x52, 0x49,0x46,0x46};
	
	private static final int MAGIC_EXTRA_MOV[] =
	{ 0x6D, 0x6f,0x6f,0x76};
	
	/**
	 * Equals the first four entries of MAGIC_EXTRA_MKV, so isOtherVideo must test MKV first; a
	 * file sharing only those four bytes falls through to ".webm".
	 */
	private static final int MAGIC_EXTRA_WEBM[] =
		{ 0x1a, 0x45,0xdf,0xa3};
		
	private static final int MAGIC_EXTRA_TS[] =
	{ 0x47, 0x1f,0xff,0x10};
	
	
	/**
	 * Tests signatures in the order written, so the first match wins; a missing or unreadable file
	 * throws instead of giving "NA".
	 */
	public static String isOtherVideo(File filename) throws Exception
	{
		return(
		isThis(filename, MAGIC_EXTRA_MKV) ?  ".mkv" :
		isThis(filename , MAGIC_EXTRA_WMV) ? ".wmv" :
		isThis(filename, MAGIC_EXTRA_AVI) ?  ".avi" :
		isThis(filename , MAGIC_EXTRA_MOV) ? ".mov" :
		isThis(filename, MAGIC_EXTRA_WEBM) ?  ".webm" :
		isThis(filename , MAGIC_EXTRA_TS) ? ".ts" : "NA" );
	}

	/**
	 * Both TIFF byte orders map to ".tif". As above, order decides the result and open failures
	 * propagate.
	 */
	public static String isOtherImage(File filename) throws Exception
	{
		return(
		isThis(filename, MAGIC_EXTRA_FITS) ?  ".fits" :
		isThis(filename , MAGIC_EXTRA_GKS) ? ".gks" :
		isThis(filename, MAGIC_EXTRA_RGB) ?  ".rgb" :
		isThis(filename , MAGIC_EXTRA_ITC) ? ".itc" :
		isThis(filename, MAGIC_EXTRA_NIFF) ?  ".nif" :
		isThis(filename , MAGIC_EXTRA_PM) ? ".pm" :
		isThis(filename, MAGIC_EXTRA_XFIG) ?  ".fig" :
		isThis(filename , MAGIC_EXTRA_XPM) ? ".xpm" :
		isThis(filename, MAGIC_EXTRA_POSTSCRIPT) ?  ".[e]ps" :
		isThis(filename , MAGIC_EXTRA_SUN) ? ".ras" :
		isThis(filename, MAGIC_EXTRA_TIFFM) ?  ".tif" :
		isThis(filename , MAGIC_EXTRA_TIFF) ? ".tif" :
		isThis(filename, MAGIC_EXTRA_XCF) ?  ".xcf" : "NA" );
	}	
	
	
	/**
	 * Same signatures as isOtherImage, stopping at the first true.
	 */
	public static boolean checkIsOtherImage(File filename) throws Exception
	{
		return(
		isThis(filename, MAGIC_EXTRA_FITS) ||
		isThis(filename , MAGIC_EXTRA_GKS) ||
		isThis(filename, MAGIC_EXTRA_RGB) ||
		isThis(filename , MAGIC_EXTRA_ITC) ||
		isThis(filename, MAGIC_EXTRA_NIFF) ||
		isThis(filename , MAGIC_EXTRA_PM) ||
		isThis(filename, MAGIC_EXTRA_XFIG) ||
		isThis(filename , MAGIC_EXTRA_XPM) ||
		isThis(filename, MAGIC_EXTRA_POSTSCRIPT) ||
		isThis(filename , MAGIC_EXTRA_SUN) ||
		isThis(filename, MAGIC_EXTRA_TIFFM) ||
		isThis(filename , MAGIC_EXTRA_TIFF) ||
		isThis(filename, MAGIC_EXTRA_XCF) );
	}
	/**
	 * Same signature set as isOtherVideo, stopping at the first true.
	 */
	public static boolean checkIsOtherVideo(File filename) throws Exception
	{
		return(
		isThis(filename, MAGIC_EXTRA_MKV) ||
		isThis(filename , MAGIC_EXTRA_WMV) ||
		isThis(filename, MAGIC_EXTRA_AVI) ||
		isThis(filename , MAGIC_EXTRA_MOV) ||
		isThis(filename, MAGIC_EXTRA_WEBM) ||
		isThis(filename , MAGIC_EXTRA_TS));
	}

	/**
	 * A file shorter than magic returns false, since the -1 from read() matches no entry; an empty
	 * magic array returns true without reading. finally closes the stream on every return and on
	 * read errors.
	 */
	public static boolean isThis(File filename, int[] magic) throws Exception
	{
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < magic.length; ++i)
				if (ins.read() != magic[i])
					return false;
		} finally { ins.close(); }
		return true;
	}
	
    /**
     * Same comparison as isThis, fixed to MAGIC_GIF7; isGifOther below does the same for
     * MAGIC_GIF9.
     */
    public static boolean isGif(File filename) throws Exception
	{
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_GIF7.length; ++i)
				if (ins.read() != MAGIC_GIF7[i])
					return false;
		} finally { ins.close(); }
		return true;
	}
    
    public static boolean isGifOther(File filename) throws Exception
	{
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_GIF9.length; ++i)
				if (ins.read() != MAGIC_GIF9[i])
					return false;
		} finally { ins.close(); }
		return true;
	}

    public static boolean isPng(File filename) throws Exception
	{
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_PNG.length; ++i)
				if (ins.read() != MAGIC_PNG[i])
					return false;
		} finally { ins.close(); }
		return true;
	}

    public static boolean isbmp(File filename) throws Exception
	{
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_B_MP.length; ++i)
				if (ins.read() != MAGIC_B_MP[i])
					return false;
		} finally { ins.close(); }
		return true;
	}

    /**
     * Unlike the other checks, a missing or unreadable file gives false rather than an exception;
     * a failure while closing is only logged.
     */
    public static boolean isJPEG(File filename)
	{
		FileInputStream ins = null;
		try {
			ins = new FileInputStream(filename);

			for (int i = 0; i < MAGIC_JPG.length; ++i)
				if (ins.read() != MAGIC_JPG[i])
					return false;

			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (ins != null)
					ins.close();
			} catch (IOException e) {
				Utility.printDevMode(e);
			}
		}
	}

    public static boolean isMp4(File filename) throws Exception
	{
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_MP4.length; ++i)
				if (ins.read() != MAGIC_MP4[i])
					return false;
		} finally { ins.close(); }
		return true;
	}

    public static boolean is3gp(File filename) throws Exception
	{
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_3GP.length; ++i)
				if (ins.read() != MAGIC_3GP[i])
					return false;
		} finally { ins.close(); }
		return true;
	}

    public static boolean isflv(File filename) throws Exception
	{
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_FLV.length; ++i)
				if (ins.read() != MAGIC_FLV[i])
					return false;
		} finally { ins.close(); }
		return true;
	}

    public static boolean isdefaultVideo(File filename) throws Exception
	{
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_defaultVideo.length; ++i)
				if (ins.read() != MAGIC_defaultVideo[i])
					return false;
		} finally { ins.close(); }
		return true;
	}
	
}
