/*
 * Result data for a loaded, shown or rewarded ad, passed to listener callbacks.
 */
package com.calvira.sdk.ads;

public class XJRewardItem {
    public double amount;
    public double ecpm;
    public String type;
    public String placementId;
    public String unitId;
    public String currency;
    public String networkPlatform;
}
