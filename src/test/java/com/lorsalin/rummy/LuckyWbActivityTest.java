package com.lorsalin.rummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.master.rummy.online101.R$id;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LuckyWbActivityTest {
    private LuckyWbActivity activity;
    private ShadowActivity shadow;
    private WebView web;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyWbActivity.class)
                .putExtra("data", "https://example.com/lobby")
                .putExtra("title", "Lobby")
                .putExtra("color", "#336699");
        activity = Robolectric.buildActivity(LuckyWbActivity.class, intent).setup().get();
        shadow = shadowOf(activity);
        web = activity.findViewById(R$id.web);
    }

    @Test
    public void opensWithItsUrlTitleAndHeaderColour() {
        assertEquals("https://example.com/lobby", shadowOf(web).getLastLoadedUrl());
        assertEquals("Lobby", ((TextView) activity.findViewById(R$id.textView2)).getText().toString());
        ColorDrawable header = (ColorDrawable) activity.findViewById(R$id.header_root).getBackground();
        assertEquals(Color.parseColor("#336699"), header.getColor());
        assertNotNull(AppGlobals.executor);
    }

    @Test
    public void progressBarShowsProgressAndHidesAtHundred() {
        ProgressBar bar = activity.findViewById(R$id.progressBar);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void closeButtonFinishesThePage() {
        activity.findViewById(R$id.close_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
