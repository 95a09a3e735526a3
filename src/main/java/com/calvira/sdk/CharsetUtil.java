package com.calvira.sdk;

import java.nio.charset.Charset;

/**
 * Charset conversions between String and byte arrays that give null back for a null argument
 * instead of throwing.
 */
public class CharsetUtil {

    public static String newString(byte[] bytes, Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }

    public static byte[] getBytes(String text, Charset charset) {
        return text == null ? null : text.getBytes(charset);
    }
}
