// Stand-in for the SolarEngine SDK's RemoteConfig (not served by any registry): off until the plug-in turns it on.
package com.reyun.solar.engine.config;

public class RemoteConfig {

    private volatile boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
