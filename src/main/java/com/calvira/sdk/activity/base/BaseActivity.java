/*
 * Base activity that registers each instance with the shared ActivityTracker under its class name
 * on create, unregisters it on destroy, drops the title bar, and goes full screen when
 * SdkConstants.isFullScreen is set.
 */
package com.calvira.sdk.activity.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.calvira.sdk.ActivityTracker;
import com.calvira.sdk.SdkConstants;

public abstract class BaseActivity extends AppCompatActivity {
    private String registrationKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registrationKey = ActivityTracker.getInstance().register(getClass().getName(), this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (SdkConstants.isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the key saved in onCreate to remove this instance's entry.
        ActivityTracker.getInstance().unregister(registrationKey);
    }
}
