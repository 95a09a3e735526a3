/*
 * Process-wide mutable defaults held in public static fields: credentials, endpoint, channel,
 * debug flag and network timeouts.
 */
package com.calvira.sdk;

public class DefaultSettings {

    public static String apiKey = StringCodec.decode("", "");
    public static String apiSecret = StringCodec.decode("", "");
    public static String privateKey = StringCodec.decode("", "");
    /**
     * Captured once at class initialisation, so later writes to apiKey do not change it.
     */
    public static String defaultApiKey = apiKey;

    public static boolean debugEnabled = true;

    public static String baseUrl = "";
    public static String channel = "";

    /**
     * Timeouts are in seconds, so 60 means one minute.
     */
    public static long connectTimeoutSeconds = 60;
    public static long readTimeoutSeconds = 60;
    public static long writeTimeoutSeconds = 60;

}
