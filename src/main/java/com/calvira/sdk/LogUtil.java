/*
 * Debug logging that writes only while SdkConstants.logEnabled is true.
 */
package com.calvira.sdk;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        if (SdkConstants.logEnabled) {
            Log.d(tag, msg);
        }
    }
}
