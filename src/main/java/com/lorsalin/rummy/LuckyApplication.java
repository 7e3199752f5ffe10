/*
 * Records the running Application in AppGlobals.application as the process starts.
 */
package com.lorsalin.rummy;

import android.app.Application;

public class LuckyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.application = this;
    }
}
