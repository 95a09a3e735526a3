/*
 * XJGame.exit calls onExit on the main thread when the player confirms the exit dialog.
 */
package com.calvira.sdk.callback;

public interface ExitCallBack {

    void onExit();
}
