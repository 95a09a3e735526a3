/*
 * A TextView that hands its superclass the base context of a ThemedContext, or any other context
 * unchanged, in each of its four constructors. Unlike XJEditText, it sets no theme colors, so its
 * text colors come from attrs, styles and defaults.
 */
package com.calvira.sdk.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvira.sdk.ThemedContext;

public class XJTextView extends TextView {
    public XJTextView(Context context) {
        super(context instanceof ThemedContext ? ((ThemedContext) context).getBaseContext() : context);
    }

    public XJTextView(Context context, AttributeSet attrs) {
        super(context instanceof ThemedContext ? ((ThemedContext) context).getBaseContext() : context, attrs);
    }

    public XJTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ThemedContext ? ((ThemedContext) context).getBaseContext() : context, attrs,
                defStyleAttr);
    }

    /**
     * This four-argument form needs API level 21 or later, the same as the TextView constructor it
     * calls.
     */
    public XJTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ThemedContext ? ((ThemedContext) context).getBaseContext() : context, attrs,
                defStyleAttr, defStyleRes);
    }
}
