/*
 * Keeps the SDK's live activities in registration order, each under a key made unique by a shared
 * counter. For example, registering "Pay" twice yields "Pay#1" then "Pay#2".
 */
package com.calvira.sdk;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's activities that are alive, each under the key that register returned.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    final Map<String, Activity> activities = new LinkedHashMap<>();
    /**
     * Only increases, so a key is never reused even after unregister.
     */
    private int count;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized String register(String name, Activity activity) {
        String key = name + "#" + (++count);
        activities.put(key, activity);
        return key;
    }

    public synchronized void unregister(String key) {
        activities.remove(key);
    }
}
