/*
 * Abstract contract for an instance-based platform bridge, matching PlatManager's static methods
 * but without the activity argument to Init. Constructing any subclass sets the shared activity.
 */
package com.selsalio.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;

import org.json.JSONException;

public abstract class PlatManagerBase {
    /**
     * Static, so each new instance replaces the activity set by earlier ones.
     */
    public static Activity currentMainActivity;

    public PlatManagerBase(Activity appActivity) {
        currentMainActivity = appActivity;
    }
    public abstract void AppOnCreate(Application application);
    public abstract void Init(Bundle savedInstanceState, String appId);
    public abstract void Login();
    public abstract void Logout();
    public abstract void Exit();
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);
    public abstract void SetRoleInfo(String arg) throws JSONException;
    public abstract void Pay(String arg) throws JSONException;
}
