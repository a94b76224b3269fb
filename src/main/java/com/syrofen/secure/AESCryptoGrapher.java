/*
 * Holds one shared pair of AES/CBC ciphers, built from a key string, that turn text into Base64
 * ciphertext and back. setAESKey must be called before encryptString or decryptString can do
 * anything. Until then both methods return their input unchanged, and they also do so when
 * encryption or decoding fails, with the exception only printed.
 */
package com.syrofen.secure;

import android.util.Base64;

import com.syrofen.watermark.WatermarkUtill;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESCryptoGrapher {

    private final String AES_TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private final String CHARSET = "UTF-8";
    private final String ENC_ALGO = "AES";

    private static AESCryptoGrapher aesCryptographer;
    private Cipher ecipher;
    private Cipher dcipher;

    private AESCryptoGrapher(){

    }

    /**
     * The single instance is created lazily, so every caller, SecurePreference included, shares
     * whichever key was set last.
     */
    public static AESCryptoGrapher getInstance(){

        if(aesCryptographer == null){
            aesCryptographer = new AESCryptoGrapher();
        }
        return aesCryptographer;
    }

    public void setAESKey(String aeskey) {

        if(WatermarkUtill.isNotNull(aeskey)){

            // The key bytes come from the platform's default charset, and their count must suit
            // AES (16, 24 or 32) for init to succeed. Init exceptions are printed, not thrown.
            final byte[] key = aeskey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(key, ENC_ALGO);
            try {
                ecipher = Cipher.getInstance(AES_TRANSFORMATION);
                dcipher = Cipher.getInstance(AES_TRANSFORMATION);
                // Both ciphers use the same IV, so dcipher reverses what ecipher produced.
                IvParameterSpec parameterSpec = new IvParameterSpec(new byte[16]);
                ecipher.init(Cipher.ENCRYPT_MODE, skeySpec,parameterSpec);
                dcipher.init(Cipher.DECRYPT_MODE, skeySpec,parameterSpec);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
        }
    }

    public String encryptString(String data){

        if (ecipher != null && WatermarkUtill.isNotNull(data)) {

            try {
                byte[] original = data.getBytes(Charset.forName(CHARSET));
                // The UTF-8 bytes are encrypted and the result is Base64-encoded with DEFAULT
                // flags, which insert line breaks. decryptString decodes with the same flags.
                data = Base64.encodeToString(ecipher.doFinal(original), Base64.DEFAULT);

            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public String decryptString(String data){

        // Input that fails the null or Base64 checks, such as text stored before a key was set,
        // comes back as it is.
        if (dcipher != null && WatermarkUtill.isNotNull(data) && WatermarkUtill.isBase64(data)) {

            try {
                byte[] binary = Base64.decode(data, Base64.DEFAULT);
                byte[] original = dcipher.doFinal(binary);
                data = new String(original,Charset.forName(CHARSET));

            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
