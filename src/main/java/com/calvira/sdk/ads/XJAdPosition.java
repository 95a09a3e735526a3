/*
 * Gravity and layout size used when placing a banner ad view.
 */
package com.calvira.sdk.ads;

public class XJAdPosition {
    public XJAdGravity gravity;
    public int width;
    public int height;
}
