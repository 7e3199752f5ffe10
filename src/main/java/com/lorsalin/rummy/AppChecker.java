package com.lorsalin.rummy;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppChecker {
    /** Whether the app with this package name is installed. */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
