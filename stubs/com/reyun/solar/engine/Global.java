// Stand-in for the SolarEngine SDK's Global (not served by any registry): holds the remote config and a logger.
package com.reyun.solar.engine;

import android.util.Log;

import com.reyun.solar.engine.config.RemoteConfig;

public class Global {

    private static final Global INSTANCE = new Global();

    private final RemoteConfig remoteConfig = new RemoteConfig();
    private final Logger logger = new Logger();

    public static Global getInstance() {
        return INSTANCE;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public Logger getLogger() {
        return logger;
    }

    public static class Logger {

        public void logError(Throwable error) {
            Log.e("SolarEngine", "error", error);
        }
    }
}
