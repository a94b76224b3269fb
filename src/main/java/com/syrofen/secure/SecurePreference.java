/*
 * Stores strings, booleans and numbers in a private SharedPreferences file, encrypting each value
 * through the shared AESCryptoGrapher instance and decrypting it on read. Every typed put turns
 * its value into a string before putValue encrypts and writes it. Every get reads through getValue
 * and parses the text, falling back to a default when the stored text counts as empty. When
 * SECURE_KEY.TRUE is passed, the given key is itself ciphertext and is decrypted to find the real
 * preference key.
 */
package com.syrofen.secure;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurePreference {

    public enum SECURE_KEY {
        TRUE,
        FALSE
    }

    private SharedPreferences preferences;
    private AESCryptoGrapher cryptoGraph;

    /**
     * Both fields are set only when PREF_NAME passes isNotnull.
     */
    public SecurePreference(Context context, String PREF_NAME) {
        if (isNotnull(PREF_NAME)) {
            preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            cryptoGraph = AESCryptoGrapher.getInstance();
        }
    }

    private void putValue(String key, String value) {

        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, cryptoGraph.encryptString(value));
        // apply writes to disk asynchronously, but the in-memory preferences see the new value at
        // once.
        editor.apply();

        System.out.println("======== SecurePreference.putValue "+key);

    }

    private String getValue(String key) {

        // A missing key yields an empty string without calling the cipher.
        return (preferences != null && preferences.contains(key)) ? cryptoGraph.decryptString(preferences.getString(key, "")) : "";
    }

    private String decryptKey(String key) {
        return cryptoGraph.decryptString(key);
    }

    /**
     * Treats null, "", a single space and any casing of "NA" as empty, so a stored "na" reads back
     * from getString as "NA".
     */
    private boolean isNotnull(String text) {
        return text != null && !text.equalsIgnoreCase("") && !text.equalsIgnoreCase(" ") && !text.equalsIgnoreCase("NA");
    }

    protected SharedPreferences getPrefrence() {
        return preferences;
    }

    protected SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public void putString(String key, String value, SECURE_KEY isKeyEncrypted) {

        putValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key, value);
    }

    public String getString(String key, SECURE_KEY isKeyEncrypted) {

        String data = getValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key);
        // A missing or empty value is reported as the text "NA" rather than as null or an empty
        // string.
        if (!isNotnull(data)) {
            data = "NA";
        }
        return data;
    }

    public void putBoolean(String key, boolean value, SECURE_KEY isKeyEncrypted) {

        putValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key, Boolean.toString(value));
    }


    public boolean getBoolean(String key, SECURE_KEY isKeyEncrypted) {

        String data = getValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key);
        return isNotnull(data) ? Boolean.parseBoolean(data) : false;
    }

    public void putLong(String key, long value, SECURE_KEY isKeyEncrypted) {
        putValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key, Long.toString(value));
    }

    public long getLong(String key, SECURE_KEY isKeyEncrypted) {

        String data = getValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key);
        // Missing values give 0; otherwise the stored text must parse as a long.
        return isNotnull(data) ? Long.parseLong(data) : 0;
    }

    public void putInt(String key, int value, SECURE_KEY isKeyEncrypted) {
        putValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key, Integer.toString(value));
    }

    public long getInt(String key, SECURE_KEY isKeyEncrypted) {

        String data = getValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key);
        return isNotnull(data) ? Integer.parseInt(data) : 0;
    }

    public void putFloat(String key, float value, SECURE_KEY isKeyEncrypted) {
        putValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key, Float.toString(value));
    }

    public float getFloat(String key, SECURE_KEY isKeyEncrypted) {

        String data = getValue((isKeyEncrypted == SECURE_KEY.TRUE) ? decryptKey(key) : key);
        return isNotnull(data) ? Float.parseFloat(data) : 0.0f;
    }
}
