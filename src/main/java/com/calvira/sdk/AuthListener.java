package com.calvira.sdk;

import android.os.Bundle;

/**
 * Callbacks for an authorization outcome: cancel, success with a Bundle, or an ErrorInfo error.
 */
public interface AuthListener {

    void onCancel(Bundle bundle);

    void onSuccess(Bundle bundle);

    void onError(ErrorInfo error);
}
