/*
 * Generic callback whose success result has type T and whose error value has type U.
 */
package com.calvira.sdk;

public interface Callback<T, U> {

    void onSuccess(T res);

    void onError(U error);

}
