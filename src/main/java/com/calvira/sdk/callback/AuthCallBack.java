/*
 * XJGame.authorization calls one of these on the main thread once the server answers or cannot be
 * reached.
 */
package com.calvira.sdk.callback;

public interface AuthCallBack {

    void onAuthSuccess();

    void onAuthFailed();
}
