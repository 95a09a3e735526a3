/*
 * XJGame.loginMode reports here: success with the server's userNo and token, failure, or cancel.
 */
package com.calvira.sdk.callback;

public interface LoginModeCallBack {

    void onLoginModeSuccess(String loginName, String userNo, String token);

    void onLoginModeFail();

    void onLoginModeCancel();
}
