/*
 * Keeps one shared AppManager, created on first request, whose init() puts a cached thread pool
 * into AppGlobals.executor only when none is there yet.
 */
package com.lorsalin.rummy;

import android.content.Context;

import java.util.concurrent.Executors;

public class AppManager {
    private static AppManager instance;

    /**
     * The context argument is not used; synchronized stops two first callers from each creating an
     * instance.
     */
    public static synchronized AppManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** Creates the app's executor once. */
    public synchronized void init() {
        if (AppGlobals.executor == null) {
            AppGlobals.executor = Executors.newCachedThreadPool();
        }
    }
}
