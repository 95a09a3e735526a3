package com.calvira.sdk;

/**
 * An empty type that AuthListener.onError passes along as the error.
 */
public class ErrorInfo {
}
