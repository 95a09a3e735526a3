// Stand-in for the SolarEngine SDK's RemoteConfigSDKParam (not served by any registry): the remote config's settings.
package com.reyun.solar.engine.infos;

public class RemoteConfigSDKParam {
}
