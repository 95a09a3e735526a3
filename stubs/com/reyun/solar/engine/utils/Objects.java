// Stand-in for the SolarEngine SDK's Objects helper (not served by any registry).
package com.reyun.solar.engine.utils;

public class Objects {

    public static boolean isNull(Object object) {
        return object == null;
    }
}
