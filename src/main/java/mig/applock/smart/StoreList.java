/*
 * Saves the package names to lock as a Java-serialized collection in an app-private file and reads
 * them back as an ArrayList. Saving also starts the lock service with "255" after the file is
 * written.
 */
package mig.applock.smart;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;

import mig.app.gallery.Lockservice;

public abstract class StoreList {


	public static final String LOCK_APP_FILE_NAME = "lock_app_file_name";

	public static void SerailizedArrayList(Collection<String> lockList,
			Context _context) {
		try {

			for (String string : lockList) {

				System.out
						.println("StoreList.SerailizedArrayList check value set default main "
								+ string);

			}


			// Mode 0 is Context.MODE_PRIVATE, which replaces any existing file. Any exception is
			// caught and only logged, and the service start is then skipped.
			FileOutputStream fos = _context
					.openFileOutput(LOCK_APP_FILE_NAME, 0);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(lockList);
			oos.flush();
			oos.close();
			
			Lockservice.startLockService(_context, "255");
		} catch (Exception E) {

			System.out
					.println("StoreList.SerailizedArrayList check exception main  ");
		}
	}

	/**
	 * A null context gives an empty list. Any failure, such as a missing file or a stored
	 * collection that is not an ArrayList and so fails the cast, returns null.
	 */
	public static ArrayList<String> dSerailizedArrayList(Context _context) {
		try {
			ArrayList<String> myVar;
			if (_context != null) {

				FileInputStream fis = _context
						.openFileInput(LOCK_APP_FILE_NAME);
				try {
					ObjectInputStream ois = new ObjectInputStream(fis);
					myVar = (ArrayList<String>) ois.readObject();
					ois.close();
				} finally {
					fis.close();
				}

				System.out
						.println("99999 Lockservice.onCreate check list >>> 22w "
								+ myVar);
				System.out
						.println("99999 Lockservice.onCreate check list >>> 22w "
								+ myVar.size());
			} else {
				myVar = new ArrayList<String>();
			}
			return myVar;
		} catch (Exception e) {
			e.printStackTrace();
			System.out
					.println("99999 Lockservice.onCreate check list >>> 22 "
							+ e);
			try {

				return null;
			} catch (Exception exew) {
				return null;
			}
		}
	}
}
