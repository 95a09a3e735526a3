/*
 * Enum whose only constant is DES3.
 */
package com.calvira.sdk.entity;

public enum EncryptionType {
    DES3
}
