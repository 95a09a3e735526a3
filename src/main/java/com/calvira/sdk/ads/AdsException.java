/*
 * Checked exception for ad failures that can carry one of the numeric error codes below; the code
 * stays 0 when the exception is built from only a message or a cause.
 */
package com.calvira.sdk.ads;

public class AdsException extends Exception {

    public static final int CODE_ERROR_NO_INIT_APPLICATION = 40000;
    public static final int CODE_ERROR_SERVER_CONFIG = 40001;
    public static final int CODE_ERROR_SERVER_CONFIG_UNIT_ID = 40002;
    public static final int CODE_ERROR_NO_LOAD_AD = 40003;
    public static final int CODE_ERROR_LOAD_AD_FAIL = 40004;
    public static final int CODE_ERROR_SHOW_AD_FAIL = 40005;

    protected int mErrorCode = 0;

    public AdsException(Exception e) {
        super(e);
    }

    public AdsException(String exceptionString) {
        super(exceptionString);
    }

    /**
     * Only the code is set here, so the message is null.
     */
    public AdsException(int code) {
        mErrorCode = code;
    }

    public AdsException(int code, String msg) {
        super(msg);
        mErrorCode = code;
    }
}
