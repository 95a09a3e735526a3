/*
 * Triple-DES string cipher. init copies the key, IV and transformation from SdkConstants, and each
 * encrypt or decrypt call rebuilds the key spec, key and Cipher from those copies. encrypt turns
 * UTF-8 text into ciphertext passed through EncodingUtil.encode, and decrypt reverses both steps.
 * Every failure is caught and printed rather than thrown.
 */
package com.calvira.sdk;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

class Des3Cipher implements CipherProvider {

    private final static Charset CHARSET = StandardCharsets.UTF_8;

    private String key, iv, transformation;

    @Override
    public void init(Context context) {
        // The values are read only here, so a Config loaded later has no effect until init runs
        // again.
        key = SdkConstants.getSwitchKey();
        iv = SdkConstants.getSwitchVector();
        transformation = SdkConstants.cipherTransformation;
    }

    @Override
    public String decrypt(String message) {
        byte[] bytes = null;
        try {
            // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if fewer
            // are supplied; the catch below swallows that exception.
            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(transformation);
            // For a mode that takes an IV, DESede needs exactly 8 IV bytes, or cipher.init throws.
            IvParameterSpec IvParameters = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, securekey, IvParameters);
            // The input is first decoded by EncodingUtil. On any failure bytes stays null and is
            // handed to CharsetUtil.newString as is.
            bytes = cipher.doFinal(EncodingUtil.decode(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CharsetUtil.newString(bytes, CHARSET);
    }

    @Override
    public String encrypt(String message) {
        try {
            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec IvParameters = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, securekey, IvParameters);
            byte[] bytes = CharsetUtil.getBytes(message, CHARSET);
            // On any exception the method returns null instead of throwing, so callers must check
            // for null.
            return EncodingUtil.encode(cipher.doFinal(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
