/*
 * On creation, stores itself in AppGlobals.mainActivity and then hands the intent that launched it
 * to AppGlobals.handleDeepLink.
 */
package com.lorsalin.rummy;

import android.app.Activity;
import android.os.Bundle;

public class LuckyMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGlobals.mainActivity = this;
        AppGlobals.handleDeepLink(getIntent());
    }
}
