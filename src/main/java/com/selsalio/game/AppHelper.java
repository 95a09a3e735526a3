/*
 * Reads the installed app's version code from the package manager as a long, and returns 0 when
 * the package manager does not know the app.
 */
package com.selsalio.game;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

public class AppHelper {

    /**
     * The app's version code, or 0 when the package manager does not know the app.
     */
    public static long getAppVersionCode(Context context) {
        try {
            // PackageInfoCompat picks the long version code on newer platforms and the int
            // versionCode on older ones.
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppHelper", "getAppVersionCode", e);
            return 0;
        }
    }
}
