/*
 * Shows a full-screen portrait WebView page whose URL, title and header color come from the
 * starting intent's extras. The WebViewClient routes page navigation: web links stay in the view,
 * one custom scheme closes the activity, and other schemes go to the system. Page script reaches
 * native code through the bridge registered as "share", which can close the activity or build a
 * share intent. File-chooser requests from the page store their callback in a field and launch a
 * picker, and onActivityResult answers them by matching the request code.
 */
package com.lorsalin.rummy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.lib.Utils;
import com.master.rummy.online101.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class LuckyWbActivity extends Activity {
    /**
     * Lets the inner and anonymous classes reach the outer activity; it is the same object as
     * this.
     */
    public final LuckyWbActivity activity = this;
    /**
     * Pending callback for request code 1; it receives one Uri or null and is cleared after use in
     * onActivityResult.
     */
    public ValueCallback<Uri> fileUploadCallback;
    /**
     * Pending callback for request code 2; openImageChooser sets it, and it is cleared once
     * onActivityResult answers it.
     */
    public ValueCallback<Uri[]> imageUploadCallback;

    /**
     * Positive-button action of the SSL error dialog: lets the WebView keep loading despite the
     * certificate error.
     */
    class ProceedListener implements DialogInterface.OnClickListener {
        final SslErrorHandler handler;

        ProceedListener(SslErrorHandler sslErrorHandler) {
            this.handler = sslErrorHandler;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            this.handler.proceed();
        }
    }

    /**
     * Negative-button action of the SSL error dialog: cancels the failed request so that resource
     * does not load.
     */
    class CancelListener implements DialogInterface.OnClickListener {
        final SslErrorHandler handler;

        CancelListener(SslErrorHandler sslErrorHandler) {
            this.handler = sslErrorHandler;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            this.handler.cancel();
        }
    }

    /** Cancels the SSL request when the back key is released. */
    class BackKeyListener implements DialogInterface.OnKeyListener {
        final SslErrorHandler handler;

        BackKeyListener(SslErrorHandler sslErrorHandler) {
            this.handler = sslErrorHandler;
        }

        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            // Only the release of the back key counts; the key-down event and other keys return
            // false so the dialog handles them as usual.
            if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            this.handler.cancel();
            dialogInterface.dismiss();
            return true;
        }
    }

    private final class ShareBridge {
        private ShareBridge() {
        }

        @JavascriptInterface
        public void exit() {
            LuckyWbActivity.this.activity.finish();
        }

        @JavascriptInterface
        public int shareWeb(String packageName, String text, String image, String title, String images) {
            if (!(TextUtils.isEmpty(packageName) || AppChecker.isAvailable(LuckyWbActivity.this.activity, packageName))) {
                return 1;
            }
            LuckyWbActivity.this.shareContent(title, packageName, text, image, images);
            return 0;
        }
    }

    /**
     * Keeps the WebView's callback so onActivityResult can answer it, then shows a chooser limited
     * to openable image content; request code 2 links the result back.
     */
    private void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
        this.imageUploadCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE,"Image Chooser");
        startActivityForResult(chooserIntent, 2);
    }

    /**
     * With a package name, the share is aimed at that app and may carry one or more image streams;
     * without one, only the text goes to a chooser. An empty title falls back to "Share App".
     */
    private void shareContent(String title, String packageName, String text, String image, String fImages) {
        ShareUtils.Builder shareIntent = new ShareUtils.Builder(this);
        if (TextUtils.isEmpty(title)) {
            title = "Share App";
        }
        if (!TextUtils.isEmpty(packageName)) {
            shareIntent.setType("text/plain");
            shareIntent.setText(text);
            if (TextUtils.isEmpty(fImages)) {
                if (!TextUtils.isEmpty(image)) {
                    shareIntent.setStream(Uri.parse(FileUtils.getLocalPath(this, image)));
                }
            } else {
                // Stays null when fImages parses to an empty array or fails to parse, which makes
                // the fallback below use only the single image.
                ArrayList<Uri> multipleImagesToShareWhatsApp = null;
                try {
                    // fImages is a JSON array of additional image paths
                    JSONArray imgArr = new JSONArray(fImages);
                    if (imgArr.length() > 0) {
                        multipleImagesToShareWhatsApp = new ArrayList<>();
                        boolean hasImage = true;
                        // The main image goes first, and only if its file has a positive size.
                        // Example: image "a.png" plus fImages ["b.png","c.png"], where c.png is
                        // missing, gives streams [a, b].
                        String path = FileUtils.getLocalPath(this, image);
                        if (FileUtils.getFileSize(path) <= 0) {
                            hasImage = false;
                        }
                        if (hasImage) {
                            multipleImagesToShareWhatsApp.add(Uri.parse(path));
                        }
                        for (int i = 0; i < imgArr.length(); i++) {
                            String path1 = FileUtils.getLocalPath(this, imgArr.get(i).toString());
                            if (FileUtils.getFileSize(path1) > 0) {
                                multipleImagesToShareWhatsApp.add(Uri.parse(path1));
                            }
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // When no file qualified, this falls back to the single image path, if there is
                // one, without the size check.
                if (multipleImagesToShareWhatsApp != null && multipleImagesToShareWhatsApp.size() > 0) {
                    shareIntent.setStreams(multipleImagesToShareWhatsApp);
                } else if (!TextUtils.isEmpty(image)) {
                    shareIntent.setStream(Uri.parse(FileUtils.getLocalPath(this, image)));
                }
            }
            shareIntent.setTarget(packageName, null);
            shareIntent.setChooserTitle(title);
            shareIntent.build().start();
            return;
        }
        shareIntent.setType("text/plain");
        shareIntent.setText(text);
        shareIntent.setChooserTitle(title);
        shareIntent.build().start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick gives a null uri, which is still passed on to the waiting
        // callback.
        Uri uri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
        if (requestCode != 1) {
            if (requestCode == 2 && this.imageUploadCallback != null) {
                if(uri != null){
                    this.imageUploadCallback.onReceiveValue(new Uri[]{uri});
                }else {
                    // An empty array tells the page that no image was chosen, so the callback is
                    // answered even on cancel.
                    this.imageUploadCallback.onReceiveValue(new Uri[0]);
                }
                // Cleared so the next chooser stores a fresh callback and this one is never called
                // twice.
                this.imageUploadCallback = null;
            }
        } else if (this.fileUploadCallback != null) {
            this.fileUploadCallback.onReceiveValue(uri);
            this.fileUploadCallback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.hideVirtualButton();
        // Keeps the screen on, hides the navigation bar in immersive mode and crossfades on
        // rotation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        attrs.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE;
        getWindow().setAttributes(attrs);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.luckyweblayout);

        final ProgressBar progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuckyWbActivity.this.finish();
            }
        });

        RelativeLayout headerRoot = findViewById(R.id.header_root);
        String headerStr = getIntent().getStringExtra("color");
        // Only a non-empty "color" extra recolors the header; it goes through Color.parseColor,
        // for example "#1A1A1A".
        if (headerStr != null && headerStr.length() > 0) {
            headerRoot.setBackgroundColor(Color.parseColor(headerStr));
        }

        // Stays empty when the intent has no "data" extra.
        String url = "";
        if (getIntent() != null && getIntent().getStringExtra("data") != null) {
            url = getIntent().getStringExtra("data");
        }
        WebView mWebView = findViewById(R.id.web);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // An https page may not load http subresources.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    progressBar.postInvalidate();
                    // 100 means the page has finished, so the bar hides; any lower value shows the
                    // bar at that percentage.
                    if(newProgress == 100){
                        progressBar.setVisibility(View.GONE);
                    }else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Every file request from the page opens the image picker, whatever types it
                // accepts. Returning true tells the WebView that the result will come through the
                // callback.
                openImageChooser(filePathCallback);
                return true;
            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                try {
                    // The dialog needs a live activity window, so no dialog is shown once the
                    // activity is destroyed.
                    if (!LuckyWbActivity.this.activity.isDestroyed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LuckyWbActivity.this.activity);
                        builder.setMessage("SSL certificate validation failed");
                        // The user decides the request: Continue proceeds, while Cancel or the
                        // back key cancels.
                        builder.setPositiveButton("Continue", new ProceedListener(handler));
                        builder.setNegativeButton("Cancel", new CancelListener(handler));
                        builder.setOnKeyListener(new BackKeyListener(handler));
                        builder.create().show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("web","shouldOverrideUrlLoading: "+url);
                // http and https links reload inside this same WebView instead of opening a
                // browser. Returning true means the WebView does not handle the original
                // navigation itself.
                if(url.startsWith("http://") || url.startsWith("https://")){
                    view.loadUrl(url);
                    return true;
                }else if(url.startsWith("india_objc://")){
                    // this scheme closes the web page
                    finish();
                    return true;
                }else {
                    // Any other scheme goes to whatever app handles it via ACTION_VIEW. If none
                    // does, the exception is logged and the link is still consumed.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });

        try {
            TextView titleText = findViewById(R.id.textView2);
            String title = getIntent().getStringExtra("title");
            // When the extra is missing or empty, the title keeps the text from the layout.
            if(title != null && title.length() > 0) {
                titleText.setText(title);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Exposes ShareBridge to page script as the global object "share"; for example,
        // share.exit() from the page closes this activity.
        mWebView.addJavascriptInterface(new ShareBridge(), "share");
        AppManager.getInstance(this).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the virtual buttons again each time the activity comes back to the foreground, not
        // only at creation.
        Utils.hideVirtualButton();
    }
}
