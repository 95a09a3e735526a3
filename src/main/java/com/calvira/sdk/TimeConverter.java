package com.calvira.sdk;

public abstract class TimeConverter implements TimeSource {

    public static long toMillis(long milliTime) {
        return milliTime * 1000;
    }

}
