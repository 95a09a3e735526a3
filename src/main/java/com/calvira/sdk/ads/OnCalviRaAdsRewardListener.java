package com.calvira.sdk.ads;

/**
 * This reward callback is passed to the load methods alongside OnCalviRaAdsListener.
 */
public interface OnCalviRaAdsRewardListener {
    void onAdReward(XJRewardItem item);
}
