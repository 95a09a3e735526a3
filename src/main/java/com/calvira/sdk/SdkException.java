/*
 * SDK error type that passes a message, and optionally a cause, straight to BaseException.
 */
package com.calvira.sdk;

public class SdkException extends BaseException {

 private static final long serialVersionUID = 3161216795426082455L;

 public SdkException(String message) {
  super(message);
 }

 public SdkException(String message, Throwable cause) {
  super(message, cause);
 }

}
