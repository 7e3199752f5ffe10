/*
 * Robolectric harness that starts the app the way its host does, reading its inputs from the JVM
 * system properties link, url, title and color. It first launches LuckyMainActivity with the link,
 * so AppGlobals gets the main activity and the deep-link query. It then opens LuckyWbActivity from
 * that activity with the page extras. Finally it prints what the page ended up showing instead of
 * asserting anything.
 */
package com.lorsalin.rummy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.master.rummy.online101.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its host would: the launcher with a link, then the page with its extras. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("link")));
        Robolectric.buildActivity(LuckyMainActivity.class, link).setup();
        // The intent is built from AppGlobals.mainActivity, so this step must come after the
        // launcher has been set up.
        Intent page = new Intent(AppGlobals.mainActivity, LuckyWbActivity.class)
                .putExtra("data", System.getProperty("url"))
                .putExtra("title", System.getProperty("title"))
                .putExtra("color", System.getProperty("color"));
        LuckyWbActivity activity = Robolectric.buildActivity(LuckyWbActivity.class, page).setup().get();

        WebView web = activity.findViewById(R.id.web);
        TextView title = activity.findViewById(R.id.textView2);
        ColorDrawable header = (ColorDrawable) activity.findViewById(R.id.header_root).getBackground();
        System.out.println("deepLinkQuery: " + AppGlobals.deepLinkQuery);
        System.out.println("loaded URL: " + shadowOf(web).getLastLoadedUrl());
        System.out.println("title: " + title.getText());
        // Masking with 0xFFFFFF drops the alpha byte, so an opaque #336699 prints as #336699
        // rather than #FF336699.
        System.out.println("header colour: " + String.format("#%06X", header.getColor() & 0xFFFFFF));
    }
}
