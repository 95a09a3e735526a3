/*
 * Contract an ad network adapter fulfils: initialize it with parameters and a context, then load
 * and show banners by place name or one rewarded ad, reporting results to the listeners given at
 * load time.
 */
package com.calvira.sdk.ads;

import android.app.Activity;
import android.content.Context;

public interface ICalviRaAdsAdapter {

    void initialize(CalviRaAdsAdapterParameters parameters, Context context);

    void loadBannerAd(Activity activity, String placeName, OnCalviRaAdsListener listener, OnCalviRaAdsRewardListener rewardListener);

    void showBannerAd(Activity activity, String placeName, XJAdPosition position);

    void hideBannerAd(String placeName);

    void loadRewardedAd(Activity activity, OnCalviRaAdsListener listener, OnCalviRaAdsRewardListener rewardListener);

    void showRewardedAd(Activity activity);

    void onDestroy();

    String getSdkVersion();

    String getAdapterVersion();
}
