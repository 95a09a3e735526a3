/*
 * Contract for a text-to-text cipher; Des3Cipher needs init to run before encrypt or decrypt.
 */
package com.calvira.sdk;

import android.content.Context;

public interface CipherProvider {

    void init(Context context);

    String encrypt(String message);

    String decrypt(String message);

}
