/*
 * Ad kinds named by adapter parameter entries: banner or rewarded video.
 */
package com.calvira.sdk.ads;

public enum XJAdType{
    //    BANNER广告
    AD_TYPE_BANNER,
    //    激励视频广告
    AD_TYPE_REWARD_VIDEO
}
