package com.calvira.sdk.ads;

/**
 * LEFT and RIGHT make CommentUtil rotate the banner by -90 degrees.
 */
public enum XJAdGravity {
    //    顶部
    AD_BANNER_GRAVITY_TOP,
    //    中部
    AD_BANNER_GRAVITY_MIDDLE,
    //    底部
    AD_BANNER_GRAVITY_BOTTOM,
    //    左侧
    AD_BANNER_GRAVITY_LEFT,
    //    右侧
    AD_BANNER_GRAVITY_RIGHT;
}
