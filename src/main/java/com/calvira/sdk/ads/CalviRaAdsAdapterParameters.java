/*
 * Plain settings holder passed to ICalviRaAdsAdapter.initialize, with an app id, rewarded ad ids,
 * a testing flag and per-placement banner entries.
 */
package com.calvira.sdk.ads;

import java.util.List;

public class CalviRaAdsAdapterParameters {

    public boolean isTesting;

    public List<AdParameter> bannerAdParameter;

    public String adAppId;

    public String adRewardedPlacementId;

    public String adRewardedUnitId;

    public static class AdParameter {

        public XJAdType type;

        public String adUnitId;

        public String placeName;

    }
}
