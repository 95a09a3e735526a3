/*
 * Base64 with the JDK's basic alphabet; decode throws IllegalArgumentException on input that is
 * not Base64.
 */
package com.calvira.sdk;

import java.util.Base64;

public class EncodingUtil {

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
