// Stand-in for SolarEngine's remote-config plug-in (not served by any registry), which RemoteConfigHelper
// finds by name: its initialisation turns the remote config on.
package com.reyun.remote.config;

import com.reyun.solar.engine.Global;

public class RemoteConfigManager {

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public void rcInitialize() {
        Global.getInstance().getRemoteConfig().setEnable(true);
    }
}
