/*
 * Wraps a context without overriding anything, so every call goes to the base it was given.
 */
package com.calvira.sdk;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the SDK builds its dialog views on; the views themselves are built on the base context.
 */
public class ThemedContext extends ContextWrapper {

    public ThemedContext(Context base) {
        super(base);
    }
}
