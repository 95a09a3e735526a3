/*
 * XJGame.logoutAccount calls onLogout after clearing the stored login name.
 */
package com.calvira.sdk.callback;

public interface LogoutAccountCallBack {

    void onLogout();
}
