/*
 * Exercises LuckyWbActivity through Robolectric. open() starts a fresh page before every test with
 * a URL, a title and a header colour. Each test then drives the WebView's clients, the SSL dialog,
 * activity results or the JavaScript bridge registered as share. Robolectric shadows record what
 * the page loads and which activities it starts, so the tests check getLastLoadedUrl and
 * getNextStartedActivity instead of using a real browser or chooser. Bridge methods are reached by
 * reflection on whatever object is registered under that name.
 */
package com.lorsalin.rummy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.master.rummy.online101.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LuckyWbActivityTest {
    /**
     * Rebuilt for each test by open(), so activity state such as finishing or started intents does
     * not carry over from one test to the next.
     */
    private LuckyWbActivity activity;
    private ShadowActivity shadow;
    private WebView web;

    @Before
    public void open() {
        // The page reads three extras: data is the URL it loads, title goes into textView2, and
        // color is parsed into the header background, as the first test confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyWbActivity.class)
                .putExtra("data", "https://example.com/lobby")
                .putExtra("title", "Lobby")
                .putExtra("color", "#336699");
        // setup() runs the activity through create, start and resume, so the page has already
        // loaded its URL when a test begins.
        activity = Robolectric.buildActivity(LuckyWbActivity.class, intent).setup().get();
        shadow = shadowOf(activity);
        web = activity.findViewById(R.id.web);
    }

    @Test
    public void opensWithItsUrlTitleAndHeaderColour() {
        assertEquals("https://example.com/lobby", shadowOf(web).getLastLoadedUrl());
        assertEquals("Lobby", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        ColorDrawable header = (ColorDrawable) activity.findViewById(R.id.header_root).getBackground();
        assertEquals(Color.parseColor("#336699"), header.getColor());
        // Starting the page must leave the shared AppGlobals.executor set.
        assertNotNull(AppGlobals.executor);
        // Mixed content is blocked, so an https page may not pull in http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void progressBarShowsProgressAndHidesAtHundred() {
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        // A progress value below 100 shows the bar at that value; exactly 100 hides it with GONE,
        // which also frees its space in the layout.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void closeButtonFinishesThePage() {
        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void routesLinksByScheme() {
        // http links load inside this WebView, other schemes go to an outside app, and the
        // india_objc scheme closes the page; the first three assertions show each of these routes
        // returning true.
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/table"));
        assertEquals("http://example.com/table", shadowOf(web).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(web, "upi://pay?am=10"));
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("upi://pay?am=10", view.getDataString());

        // checkActivities(true) makes startActivity throw when no app can take the intent. The
        // page must absorb that error, still return true and stay open for a scheme that no app
        // handles.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "nobody://takes"));
        assertFalse(activity.isFinishing());

        client.shouldOverrideUrlLoading(web, "india_objc://close");
        assertTrue(activity.isFinishing());
    }

    /**
     * Records the choice the SSL dialog makes instead of acting on a real connection.
     */
    static class Handler extends SslErrorHandler {
        boolean proceeded;
        boolean cancelled;

        @Override
        public void proceed() {
            proceeded = true;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Raises an untrusted-certificate error and returns the dialog shown for it. The check
     * confirms that the page waits for the user rather than cancelling straight away.
     */
    private AlertDialog sslDialog(Handler handler) {
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://example.com");
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, error);
        assertFalse(handler.cancelled);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void sslDialogLetsTheUserChoose() {
        Handler proceed = new Handler();
        sslDialog(proceed).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click delivers its handling through the main looper, so the looper is idled
        // before the handler is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proceed.proceeded);
        assertFalse(proceed.cancelled);

        Handler cancel = new Handler();
        sslDialog(cancel).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancel.cancelled);

        Handler back = new Handler();
        AlertDialog dialog = sslDialog(back);
        // Pressing back on the dialog counts as cancel and also dismisses the dialog, so the load
        // is not left pending after the dialog is gone.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.cancelled);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fileChooserHandsThePickedImageBackOnce() {
        List<Uri[]> received = new ArrayList<>();
        // received::add stands in for the page's value callback. The client must return true to
        // claim the request and must start a chooser with request code 2.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, received::add, null));
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        Uri image = Uri.parse("content://images/1");
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(image));
        // The same result is delivered twice, but received holds only one entry, so the second
        // result has nothing to pass on.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(1, received.size());
        assertArrayEquals(new Uri[]{image}, received.get(0));

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, received::add, null);
        // A cancelled pick still answers the callback, with an empty array rather than null, so
        // the page is not left waiting for a file.
        activity.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertEquals(0, received.get(1).length);
    }

    /**
     * Looks up the bridge registered as share and calls the method whose parameter list has one
     * String per argument. setAccessible lets it reach non-public methods, and the result comes
     * back boxed, so the tests compare it with an int.
     */
    private Object share(String method, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("share");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method call = bridge.getClass().getDeclaredMethod(method, types);
        call.setAccessible(true);
        return call.invoke(bridge, (Object[]) args);
    }

    /**
     * Checks the chooser's action and title, then returns the intent it wraps under EXTRA_INTENT.
     */
    private Intent sharedIntent(String title) {
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Writes one byte so the file exists and has a non-zero length, then returns its absolute
     * path. The bridge receives bare names such as a.png, which resolve into this same files
     * directory.
     */
    private String file(String name) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void exitClosesThePage() throws Exception {
        // The bridge's exit method finishes the page, just as the close button does.
        share("exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareWebToAnAppThatIsNotInstalledSharesNothing() throws Exception {
        // Return code 1 marks a target app that is not installed, and no chooser is started.
        assertEquals(1, share("shareWeb", "com.chat.app", "Join me", "a.png", "", ""));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void shareWebSendsTheTextAndExistingImagesToTheApp() throws Exception {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.chat.app";
        // Registering this package lets the installed-app check pass.
        shadowOf(activity.getPackageManager()).installPackage(app);
        String a = file("a.png");
        String b = file("b.png");

        // The arguments are the target package, the text, the main image, the chooser title and a
        // JSON array of extra image names. gone.png was never written, so only a.png and b.png are
        // sent, with the main image first.
        assertEquals(0, share("shareWeb", "com.chat.app", "Join me", "a.png", "Invite", "[\"b.png\",\"gone.png\"]"));
        Intent many = sharedIntent("Invite");
        assertEquals(Intent.ACTION_SEND_MULTIPLE, many.getAction());
        assertEquals("com.chat.app", many.getPackage());
        assertEquals("Join me", many.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList(Uri.parse(a), Uri.parse(b)), many.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // With no extra images, the single image goes through ACTION_SEND, and an empty title
        // falls back to Share App.
        assertEquals(0, share("shareWeb", "com.chat.app", "Join me", "a.png", "", ""));
        Intent one = sharedIntent("Share App");
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals(Uri.parse(a), one.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWebWithNoAppSendsTheTextThroughAChooser() throws Exception {
        // An empty package means there is no target app, so the text goes out as text/plain
        // through a chooser with no package set.
        assertEquals(0, share("shareWeb", "", "Join me", "a.png", "", ""));
        Intent text = sharedIntent("Share App");
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals("Join me", text.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(text.getPackage());
    }
}
