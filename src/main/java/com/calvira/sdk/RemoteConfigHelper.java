/*
 * Checks and starts the remote-config feature of the engine behind Global. isRemoteConfigEnabled
 * reads Global's current RemoteConfig each time. initRemoteConfig locates the plugin's manager
 * class by name and calls its singleton's rcInitialize through reflection; when that class is
 * absent, nothing happens.
 */
package com.calvira.sdk;

import com.reyun.solar.engine.Global;
import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.infos.RemoteConfigSDKParam;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.store.ReflectUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RemoteConfigHelper {

    /**
     * Captured once per instance at construction; isRemoteConfigEnabled does not use this field
     * and reads Global afresh.
     */
    public RemoteConfig remoteConfig = Global.getInstance().getRemoteConfig();

    public RemoteConfigSDKParam remoteConfigParam = new RemoteConfigSDKParam();

    public boolean isRemoteConfigEnabled() {
        RemoteConfig remoteConfig = Global.getInstance().getRemoteConfig();
        // A missing config and a disabled one both report false.
        if (Objects.isNull(remoteConfig)) {
            return false;
        }
        if (!remoteConfig.isEnable()) {
            return false;
        }
        return true;
    }

    public void initRemoteConfig() {
        // A null result means the plugin class is not available, and the method returns without
        // doing anything.
        Class<?> remoteConfigManagerClass = ReflectUtil.getClassFromBinaryName("com.reyun.remote.config.RemoteConfigManager");
        if (!Objects.isNull(remoteConfigManagerClass)) {
            try {
                //获取插件的单例
                Method getInstance = remoteConfigManagerClass.getDeclaredMethod("getInstance");
                //获取插件的初始化方法
                Method rcInitialize = remoteConfigManagerClass.getDeclaredMethod("rcInitialize");
                //初始化操作
                rcInitialize.invoke(getInstance.invoke(null));
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
                // These three reflection failures are logged and not rethrown; any other exception
                // propagates to the caller.
                Global.getInstance().getLogger().logError(ex);
            }
        }
    }
}
