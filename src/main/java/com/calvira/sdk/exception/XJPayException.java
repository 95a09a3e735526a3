/*
 * Checked exception that PayCallBack.onFailed receives, carrying a message only.
 */
package com.calvira.sdk.exception;

public class XJPayException extends Exception {

    public XJPayException(String message) {
        super(message);
    }
}
