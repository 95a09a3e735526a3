/*
 * Implements AuthListener by writing one debug log line per outcome; the bundles and the error are
 * ignored.
 */
package com.calvira.sdk;

import android.os.Bundle;

public class AuthCallbackListener implements AuthListener {
    private static final String TAG = "com.calvira.sdk.o2";

    @Override
    public void onCancel(Bundle bundle) {
        LogUtil.d(TAG, "onCancel");
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogUtil.d(TAG, "onSuccess");
    }

    @Override
    public void onError(ErrorInfo error) {
        LogUtil.d(TAG, "onError");
    }
}
