package com.taldevex.xbed.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密
 * Sensitive fields of the old json_data requests (user id, lodger id, card number, phone) are
 * sent DES-encrypted (ECB, PKCS5 padding) and Base64-encoded without line breaks.
 */
public final class DesCodec {

    private static final String TAG = "DesCodec";

    /**
     * 默认密钥，需与服务端一致。DES uses the first 8 bytes.
     */
    private static final String DEFAULT_KEY = "YOUR_DES_KEY";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private DesCodec() {
    }

    /**
     * Encrypts the decimal text of value, e.g. 12 is encrypted as "12".
     */
    public static String encryptInt(int value) {
        return encryptWithDefaultKey(String.valueOf(value));
    }

    /**
     * A null text, or a cipher failure, gives null (JSONObject.put then leaves the field out).
     */
    public static String encryptWithDefaultKey(String text) {
        return encrypt(text, DEFAULT_KEY);
    }

    private static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(UTF_8)));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, "encrypt failed", e);
            return null;
        }
    }
}
