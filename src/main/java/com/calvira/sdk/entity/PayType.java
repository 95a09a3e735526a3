/*
 * Gives each payment route a fixed int code, which is carried in BuildOrderRequest.payType.
 */
package com.calvira.sdk.entity;

/**
 * How an order is paid; OrderDao tells Google orders from the others by this value.
 */
public enum PayType {
    /**
     * XJGame.pay stamps every order it stores with this code, 1, so onActivityResume can find it
     * again.
     */
    PLATFORM(1),
    GOOGLE(2);

    private final int payType;

    PayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }
}
