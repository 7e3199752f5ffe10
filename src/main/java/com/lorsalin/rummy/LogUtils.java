/*
 * Writes debug-level lines to the Android log, under the fixed app tag unless the caller supplies
 * its own tag.
 */
package com.lorsalin.rummy;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "LuckyRummy";

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
