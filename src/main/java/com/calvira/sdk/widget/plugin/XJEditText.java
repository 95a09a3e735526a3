/*
 * An EditText whose text and hint colors come from the ThemeResolver keys "text_color" and
 * "gray_color". A ThemedContext is unwrapped to its base context for the superclass, while the
 * color lookup still receives the original context. All four constructors repeat these same steps.
 */
package com.calvira.sdk.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calvira.sdk.ThemedContext;
import com.calvira.sdk.ThemeResolver;

public class XJEditText extends EditText {
    public XJEditText(Context context) {
        // Because of this unwrapping, getContext() on this view returns the base context rather
        // than the ThemedContext wrapper; any other context is passed through unchanged.
        super(context instanceof ThemedContext ? ((ThemedContext) context).getBaseContext() : context);
        // These calls run after super, so they override any text or hint color set through attrs
        // or a style.
        setTextColor(ThemeResolver.from(context).getColor("text_color"));
        setHintTextColor(ThemeResolver.from(context).getColor("gray_color"));
    }

    public XJEditText(Context context, AttributeSet attrs) {
        super(context instanceof ThemedContext ? ((ThemedContext) context).getBaseContext() : context, attrs);
        setTextColor(ThemeResolver.from(context).getColor("text_color"));
        setHintTextColor(ThemeResolver.from(context).getColor("gray_color"));
    }

    public XJEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof ThemedContext ? ((ThemedContext) context).getBaseContext() : context, attrs,
                defStyleAttr);
        setTextColor(ThemeResolver.from(context).getColor("text_color"));
        setHintTextColor(ThemeResolver.from(context).getColor("gray_color"));
    }

    public XJEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context instanceof ThemedContext ? ((ThemedContext) context).getBaseContext() : context, attrs,
                defStyleAttr, defStyleRes);
        setTextColor(ThemeResolver.from(context).getColor("text_color"));
        setHintTextColor(ThemeResolver.from(context).getColor("gray_color"));
    }
}
