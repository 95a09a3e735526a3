package com.calvira.sdk;

/**
 * Declares no methods, so any class can implement it as it stands.
 */
public interface TimeSource {
}
