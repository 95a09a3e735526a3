/*
 * Abstract TimeSource base with a seconds-to-milliseconds helper.
 */
package com.calvira.sdk;

public abstract class TimeConverter implements TimeSource {

    public static long toMillis(long secondTime) {
        // Uses long arithmetic, so toMillis(5) returns 5000. Inputs beyond about 9.2e15 seconds
        // wrap around silently.
        return secondTime * 1000;
    }

}
