/*
 * Debug logging under one fixed tag, each message prefixed by a bracketed, possibly empty, tag.
 */
package com.calvira.sdk.ads;

import android.util.Log;

public class XJAdsLogUtil {

    private static String TAG = "XJ_SDK_ADS_LOG";

    public static void  log(String tag, String log){
        Log.d(TAG, "[" + tag + "]:" + log);
    }

    public static void  log(String log){
        log("", log);
    }

}
