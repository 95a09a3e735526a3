/*
 * Static decoding entry point whose key parameter the method body never reads.
 */
package com.calvira.sdk;

/**
 * The SDK's hidden strings stay hidden: no decoder is written, the first argument comes back as it is.
 */
public class StringCodec {

    public static String decode(String data, String key) {
        return data;
    }
}
