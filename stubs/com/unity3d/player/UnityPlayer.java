// Stand-in for Unity's engine (com.unity3d.player.UnityPlayer), which loads this plug-in and is not here.
// It only logs each message sent to Unity, under the tag "Unity", so a run or a test can read what Unity received.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }
}
