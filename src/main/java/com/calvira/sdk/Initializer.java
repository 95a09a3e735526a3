/*
 * Single-method hook that receives an Android Context to set something up.
 */
package com.calvira.sdk;

import android.content.Context;

public interface Initializer {

    void init(Context context);

}
