// Stand-in for the SolarEngine SDK's ReflectUtil (not served by any registry): a class by name, or null when absent.
package com.reyun.solar.engine.utils.store;

public class ReflectUtil {

    public static Class<?> getClassFromBinaryName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
