/*
 * Callbacks for ad load and display outcomes and rewards; failures arrive as AdsException.
 */
package com.calvira.sdk.ads;

public interface OnCalviRaAdsListener {

    void onLoadSuc(XJRewardItem item);

    void onLoadFailed(AdsException error);

    void onDisplaySuc(XJRewardItem item);

    void onDisplayFailed(AdsException error);

    void onAdReward(XJRewardItem item);
}
