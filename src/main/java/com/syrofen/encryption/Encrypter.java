package com.syrofen.encryption;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

/**
 * Class to handle encryption of the data and getting the other required information related to the encryption and
 * zone related informations
 */
public class Encrypter {
    /**
     * Key to check the encryption status of the megocoin
     */
    public static final int MEGOCOIN = 4;
    /**
     * Key to check the encryption status of the megopublish
     */
    public static final int MEGOPUBLISH = 7;
    /**
     * Key to check the encryption status of the megochat
     */
    public static final int MEGOCHAT = 9;
    /**
     * Key to check the encryption status of the megoshop
     */
    public static final int MEGOSHOP = 3;
    /**
     * Key to check the encryption status of the megopro
     */
    public static final int MEGOPRO = 2;
    /**
     * Key to check the encryption status of the megouser
     */
    public static final int MEGOUSER = 5;
    /**
     * Key to check the encryption status of the megohelper
     */
    public static final int MEGOHELPER = 6;
    /**
     * Key to check the encryption status of the megounified
     */
    public static final int MEGOUNIFIED = 1;
    /**
     * Key to check the encryption status of the megobase
     */
    public static final int MEGOBASE = 11;
    /**
     * Key to check the encryption status of the megoblog
     */
    public static final int MEGOBLOG = 19;
    /**
     * Key to check the encryption status of the megocart
     */
    public static final int MEGOCART = 17;
    /**
     * Key to check the encryption status of the megobooking
     */
    public static final int MEGOBOOKING = 18;
    /**
     * Key to check the encryption status of the megopush
     */
    public static final int MEGOPUSH = 8;
    /**
     * Key to check the encryption status of the megosocial
     */
    public static final int MEGOSOCIAL = 10;
    /**
     * Key to check the encryption status of the megoevent
     */
    public static final int MEGOEVENT = 12;
    /**
     * Key to check the encryption status of the megobubble
     */
    public static final int MEGOBUBBLE = 13;
    /**
     * Key to check the encryption status of the megoprompt
     */
    public static final int MEGOPROMPT = 14;

    /**
     * key to check the encryption status of megoinapppromotion
     */
    public static final int MEGOREWARDINAPPACTION = 15;
    /**
     * key to check the encryption status of megocrosspromotion
     */
    public static final int MEGOREWARDCROSSPROMOTION = 16;
    /**
     * Key to check the encryption status of the megoanalytics
     */
    public static final int MEGOANALYTICS = 20;

    /***
     * @return
     * encryption key
     */
    public static String setKey(String keyStatus  , String key){
        String sKey = getEKey();
        String mkey = sKey;
        return  mkey;
    }
    /**
     * @return
     * encrpytion key
     */
    public static String getEKey(){
        String str =  "ENCRYPTION_KEY_PLACEHOLDER";
        return str;
    }

    private static String getValue(String eKey){
        StringBuilder sb = new StringBuilder();
        char[] hexData = eKey.toCharArray();
        for (int count = 0; count < hexData.length - 1; count += 2) {
            // Convert each character into a integer (base-16), then bit-shift into place
            int firstDigit = Character.digit(hexData[count], 16);
            int lastDigit = Character.digit(hexData[count + 1], 16);
            int decimal = firstDigit * 16 + lastDigit;
            sb.append((char)decimal);
        }
        return sb.toString();
    }


    private static String getH(String value){
        String hash = "";
        try {
            hash = String.format("%x", new BigInteger(1, value.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return  hash;
    }
    /**
     * @param context
     * activity context
     * @param value
     * data that is to be encrypted
     * @param code
     * zone to handle encrypted the data
     * @return
     * encrypted data
     */
    public static String encryptString(Context context ,String value , int code) {
        // Only the codes tested below map to a preference key; any other code, such as MEGOPUBLISH
        // or MEGOANALYTICS, returns null rather than the input.
        if(code == MEGOUNIFIED)
            return getEncryptedData(context, value, "unifiedencryptionkey");
        else if(code == MEGOUSER)
            return getEncryptedData(context, value, "megouserencryptionkey");
        else if (code == MEGOPRO)
            return getEncryptedData(context, value, "megoproencryptionkey");
        else if (code == MEGOCHAT)
            return getEncryptedData(context, value, "megochatencryptionkey");
        else if (code == MEGOSHOP)
            return getEncryptedData(context, value, "megoshopencryptionkey");
        else if (code == MEGOCOIN)
            return getEncryptedData(context, value , "megocoinencryptionkey");
        else if(code == MEGOBASE)
            return  getEncryptedData(context, value , "megobaseencryptionkey");
        else if(code == MEGOBLOG)
            return getEncryptedData(context , value , "megoblogencryptionkey");
        else if(code == MEGOCART)
            return  getEncryptedData(context , value , "megocartencryptionkey");
        else if(code == MEGOBOOKING)
            return  getEncryptedData(context , value , "megobookingencryptionkey");
        else if(code == MEGOPUSH)
            return  getEncryptedData(context , value , "megopushencryptionkey");
        else if(code == MEGOSOCIAL)
            return  getEncryptedData(context , value , "megosocialencryptionkey");
        else if(code == MEGOEVENT)
            return  getEncryptedData(context , value , "megoeventencryptionkey");
        return null;
    }

    /**
     * @param context
     * activity context
     * @param value
     * data that is to be decrypted
     * @param code
     * zone to handle decrypted the data
     * @return
     * decrypted data
     */
    public static String decryptString(Context context ,String value , int code) {
        // Each code must map to the same preference key as in encryptString, or data written under
        // one zone's flag is read under another's. Unmapped codes return null here too.
        if(code == MEGOUNIFIED)
            return getDecryptedData(context, value, "unifiedencryptionkey");
        else if(code == MEGOUSER)
            return getDecryptedData(context, value, "megouserencryptionkey");
        else if (code == MEGOPRO)
            return getDecryptedData(context, value, "megoproencryptionkey");
        else if (code == MEGOCHAT)
            return getDecryptedData(context, value, "megochatencryptionkey");
        else if (code == MEGOSHOP)
            return getDecryptedData(context, value, "megoshopencryptionkey");
        else if (code == MEGOCOIN)
            return getDecryptedData(context, value , "megocoinencryptionkey");
        else if(code == MEGOBASE)
            return  getDecryptedData(context, value , "megobaseencryptionkey");
        else if(code == MEGOBLOG)
            return getDecryptedData(context , value , "megoblogencryptionkey");
        else if(code == MEGOCART)
            return  getDecryptedData(context , value , "megocartencryptionkey");
        else if(code == MEGOBOOKING)
            return  getDecryptedData(context , value , "megobookingencryptionkey");
        else if(code == MEGOPUSH)
            return getDecryptedData(context, value , "megopushencryptionkey");
        else if(code == MEGOSOCIAL)
            return getDecryptedData(context, value , "megosocialencryptionkey");
        else if(code == MEGOEVENT)
            return getDecryptedData(context, value , "megoeventencryptionkey");
        return null;
    }

    private static String getDecryptedData(Context context , String data , String encryptType){
        AuthorisedPreference preference = new AuthorisedPreference(context);
        // Decryption runs only when the zone's stored flag is exactly "1"; any other stored value
        // returns the data untouched.
        if(preference.getString(encryptType).equals("1")){

            data = decrypt(context,data);
        }
        return data;
    }

    private static String getEncryptedData(Context context , String data , String encryptType){
        AuthorisedPreference preference = new AuthorisedPreference(context);
        // Same flag test as getDecryptedData, so a zone stored as plain text is also read back as
        // plain text.
        if(preference.getString(encryptType).equals("1")){
            data = encrypt(context,data);
        }
        return data;
    }

    /**
     * @param context
     * application context
     * @param value
     * content that is to be encrypted
     * @return
     * encrypted content
     */
    public static String encrypt(Context context ,  String value){
        AuthorisedPreference preference = new AuthorisedPreference(context);
        // The key is fetched again on every call; encrypt and decrypt must derive it the same way
        // or stored ciphertext cannot be read back.
        String mkey = setKey(preference.getString("mego_zone_key_status") , preference.getString("mego_zone_key"));
        // A key of two characters or fewer counts as absent; then a non-null value passes through
        // unchanged and null becomes "".
        if(mkey != null && mkey.length()>2 && value != null){

            try {
                // If encryptStack throws, the stack trace is printed and the value is returned as
                // it was given.
                value = SharedEncryption.encryptStack(mkey, value);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }else{
            if(value == null){
                value = "";
            }
        }
        return value;
    }

    /**
     * @param context
     * application context
     * @param value
     * content that is to be decrypted
     * @return
     * decrypted content
     */
    public static String decrypt(Context context , String value){
        AuthorisedPreference preference = new AuthorisedPreference(context);
        // Must match the key derivation in encrypt.
        String mkey = setKey(preference.getString("mego_zone_key_status") , preference.getString("mego_zone_key"));
        // Same rule as encrypt: short or missing key, or null value, skips decryption and turns
        // null into "".
        if(mkey != null && mkey.length()>2 && value != null) {

            try {
                // Any exception is swallowed and the input is returned, so a caller cannot tell
                // failed ciphertext from plain text.
                value = SharedEncryption.decryptStack(mkey, value);
            } catch (Exception e) {
            }
        }else{
            if(value == null){
                value = "";
            }
        }
        return value;
    }
}
