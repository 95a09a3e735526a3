/*
 * Resolves resource names to values at run time through getIdentifier in the context's own
 * package.
 */
package com.calvira.sdk;

import android.content.Context;

/**
 * Looks up the SDK's resources by name in the app's package, where they are merged.
 */
public class ThemeResolver {

    private final Context context;

    private ThemeResolver(Context context) {
        this.context = context;
    }

    public static ThemeResolver from(Context context) {
        return new ThemeResolver(context);
    }

    public int getColor(String name) {
        // getIdentifier returns 0 for an unknown name, and getColor(0) then throws
        // Resources.NotFoundException.
        return context.getColor(context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }
}
