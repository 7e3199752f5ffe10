/*
 * Holds process-wide static state shared across the app: the app id, the main activity and
 * application objects, a shared executor, and pending strings. handleDeepLink fills deepLinkQuery
 * from the intent that started the app.
 */
package com.lorsalin.rummy;

import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

public abstract class AppGlobals {
    public static String appId = "2000114";
    public static String pendingData = "";
    public static String pendingSource = "";
    public static String deepLinkQuery = "";
    public static LuckyMainActivity mainActivity;
    public static LuckyApplication application;
    public static ExecutorService executor;

    public static String getAppId(){
        return appId;
    }

    /** Stores the query part of a deep link that started the app. */
    public static void handleDeepLink(Intent intent) {
        try{
            if (intent == null || intent.getData() == null) {
                return;
            }
            Uri location = intent.getData();
            String scheme = location.getScheme();
            String host = location.getHost();
            if (scheme == null || host == null) {
                return;
            }
            int queryStart = location.toString().indexOf("?");
            deepLinkQuery = queryStart < 0 ? "" : location.toString().substring(queryStart + 1);
            LogUtils.print("initLuckyDeepLinkApp:"+deepLinkQuery);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
