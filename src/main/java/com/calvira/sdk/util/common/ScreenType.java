/*
 * Defines SCREEN_PORTRAIT as the int 1.
 */
package com.calvira.sdk.util.common;

public class ScreenType {

    public static final int SCREEN_PORTRAIT = 1;
}
