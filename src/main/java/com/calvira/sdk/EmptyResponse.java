/*
 * Response type that adds nothing to ApiResponse, for replies carrying only the base fields.
 */
package com.calvira.sdk;

public class EmptyResponse extends ApiResponse {
}
