/*
 * XJGame.submitUserGameRole calls onSubmitSuccess only for a code "0" answer, otherwise
 * onSubmitFailed.
 */
package com.calvira.sdk.callback;

public interface SubmitUserRoleCallBack {

    void onSubmitSuccess();

    void onSubmitFailed();
}
