/*
 * Reads a whole asset file as UTF-8 text and gives back "" instead of throwing when the asset
 * cannot be opened or read.
 */
package com.selsalio.game;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class FileHelper {

    /**
     * The text of an asset, or "" when it cannot be read.
     */
    public static String getTxtContent(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // The \A delimiter makes next() return the entire stream as one token.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            // An empty asset has no token, so "" is returned, the same as on failure.
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            Log.e("FileHelper", "getTxtContent: " + fileName, e);
            return "";
        }
    }
}
