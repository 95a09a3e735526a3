/*
 * Holds two string settings, switchKey and switchVector, as public fields.
 */
package com.calvira.sdk.entity;

public class Config {

    public String switchKey;

    public String switchVector;
}
