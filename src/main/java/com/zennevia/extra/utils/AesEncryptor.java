/*
 * Encrypts text with a symmetric cipher and returns the result as Base64, optionally made
 * URL-safe. The constructor converts the key string to bytes, derives the IV from a table entry
 * and, in mode 2, creates the key spec and cipher. encrypt initializes that cipher and encodes the
 * output. encryptUrlSafe and encryptWith are static entry points that build or take an instance
 * and call encrypt with Base64.NO_WRAP.
 */
package com.zennevia.extra.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import textcodec.StringTable;

public class AesEncryptor {

    private static final String unusedValue = StringTable.getString(-1045912528768L);
    /**
     * Computed once at class load and passed as the algorithm name to SecretKeySpec.
     */
    private static final String keyAlgorithm = new Object() {
        int seed;

        @Override
        public String toString() {
            seed = -1849345800;
            byte[] bytes = {(byte) (1411097097 >>> 3), (byte) (290207204 >>> 22), (byte) (-1849345800 >>> 12)};
            return new String(bytes);
        }
    }.toString();
    /**
     * Transformation given to Cipher.getInstance; an unknown one raises NoSuchAlgorithmException
     * or NoSuchPaddingException, which the constructor wraps.
     */
    private static final String cipherTransform = new Object() {
        int seed;

        @Override
        public String toString() {
            seed = -617010762;
            byte[] bytes = {(byte) (-494677398 >>> 17), (byte) (1590336139 >>> 1), (byte) (-1834528186 >>> 17),
                    (byte) (-1244450058 >>> 4), (byte) (-2076898230 >>> 20), (byte) (1410372616 >>> 14),
                    (byte) (-670822156 >>> 6), (byte) (-787946004 >>> 5), (byte) (2017788565 >>> 12),
                    (byte) (-1859202766 >>> 18), (byte) (-263578792 >>> 11), (byte) (-1194007490 >>> 14),
                    (byte) (-1046043262 >>> 13), (byte) (-1522430069 >>> 18), (byte) (-1405697157 >>> 9),
                    (byte) (1187592268 >>> 17), (byte) (1510770956 >>> 13), (byte) (-1689114989 >>> 4),
                    (byte) (-1149782679 >>> 19), (byte) (-617010762 >>> 19)};
            return new String(bytes);
        }
    }.toString();
    /**
     * Charset that turns both the key and the plaintext into bytes; an unknown name raises
     * UnsupportedEncodingException.
     */
    private static final String charsetName = new Object() {
        int seed;

        @Override
        public String toString() {
            seed = 117901502;
            byte[] bytes = {(byte) (925553421 >>> 15), (byte) (356807697 >>> 20), (byte) (-871840028 >>> 13),
                    (byte) (1169696333 >>> 21), (byte) (117901502 >>> 21)};
            return new String(bytes);
        }
    }.toString();
    private static final int MODE_FIXED_KEY = 2;
    private static final Logger log = LoggerFactory.getLogger(AesEncryptor.class);

    // Mandatory
    private int mode;

    // Only for MODE_FIXED_KEY
    private SecretKey key;
    /**
     * Set only in mode 2 and reinitialized by every encrypt call, so an instance holds a single
     * cipher state at a time.
     */
    private Cipher cipher;
    byte[] ivBytes;
    IvParameterSpec iv;

    public AesEncryptor(int mode) throws CipherException {
        // getDefaultKey returns null for any mode other than 2, so those modes end in the
        // IllegalArgumentException below.
        this(mode, getDefaultKey(mode));
    }

    public AesEncryptor(int mode, String strKey) throws CipherException {

        // The IV is built before the key is checked, so it is computed even when the constructor
        // then throws.
        ivBytes = getIvBytes();
        iv = new IvParameterSpec(ivBytes);

        if (strKey == null) {
            throw new IllegalArgumentException(StringTable.getString(-152559331200L));
        }
        // The length check runs on the trimmed key, but the key bytes below come from the
        // untrimmed string.
        if (MODE_FIXED_KEY == mode && strKey.trim().length() != 32) {
            throw new IllegalArgumentException(StringTable.getString(-255638546304L));
        }
        try {
            byte[] keyBytes = strKey.getBytes(charsetName);
            this.mode = mode;
            if (MODE_FIXED_KEY == mode) {
                key = new SecretKeySpec(keyBytes, keyAlgorithm);
                cipher = Cipher.getInstance(cipherTransform);
            }
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new CipherException(e);
        }
    }

    public static String encryptUrlSafe(String toEncrypt) {

        // A whitespace-only string passes this check and reaches encrypt, whose
        // IllegalArgumentException is not caught below.
        if (TextUtils.isEmpty(toEncrypt)) {
            return null;
        }

        try {
            AesEncryptor en = new AesEncryptor(2, StringTable.getString(-771034621824L));
            String atos = encryptWith(en, toEncrypt);

            if (!TextUtils.isEmpty(atos)) {
                // Replaces the two Base64 characters that are special in URLs, e.g. "ab+c/d=="
                // becomes "ab-c_d=="; the padding is kept.
                return atos.replace('+','-').replace('/','_');
            }
        } catch (CipherException e) {
            // Provider failures are logged and give null, the same result as empty input.
            log.error(StringTable.getString(-912768542592L), e);
        }
        return null;
    }

    public static String encryptWith(AesEncryptor en, String toEncrypt) throws CipherException {

        // A null instance or null text gives null instead of an exception; empty text still
        // reaches encrypt and throws.
        if (en == null || toEncrypt == null) {
            return null;
        }

        return en.encrypt(toEncrypt, Base64.NO_WRAP);
    }

    private static String getDefaultKey(int mode) {
        String strKey = null;
        switch(mode) {
            case MODE_FIXED_KEY: {
                strKey = AppStrings.getPrimaryText();
                break;
            }
          }
        return strKey;
    }

    private static byte[] getIvBytes() {
        // The table entry is the same on every call, so every instance gets the same IV bytes.
        String ivStr = StringTable.getString(-388782532480L);
        byte[] ivBytes = ivStr.getBytes(StandardCharsets.UTF_8);

        for (int i=0; i<ivBytes.length; i++) {
            // Byte arithmetic wraps around: a byte of 100 becomes 50, and a byte of -100 wraps to
            // 106.
            ivBytes[i] -= 50;
        }
        return ivBytes;
    }

    public String encrypt(String toEncrypt, int flags) throws CipherException {

        if (toEncrypt == null || toEncrypt.trim().length() == 0) {
            throw new IllegalArgumentException(StringTable.getString(-461796976512L));
        }
        // -1 stands for Base64.DEFAULT, which inserts line breaks; encryptWith passes NO_WRAP
        // instead.
        if (flags == -1) {
            flags = Base64.DEFAULT;
        }

        try {

            // Reinitializing resets the cipher after any earlier doFinal; with the same key and
            // IV, the same text gives the same output on each call.
            if (MODE_FIXED_KEY == mode) {
                // init encryption..
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            }
            byte[] dec = toEncrypt.getBytes(charsetName);
            byte[] enc = cipher.doFinal(dec);
            return Base64.encodeToString(enc, flags);
        } catch(Exception e) {
            // Every failure, including a bad charset, surfaces as CipherException with the cause
            // attached.
            throw new CipherException(e);
        }
    }

    public static class CipherException extends Exception {

        public CipherException(Throwable t) {
            super(t);
        }
    }
}
