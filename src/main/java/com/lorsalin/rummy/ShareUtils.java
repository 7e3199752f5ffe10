/*
 * Builds an Android share intent from values collected on the nested Builder, and start() wraps
 * that intent in a system chooser launched from the builder's activity. The Builder holds the MIME
 * type, the text, one or many stream Uris, an optional target app and the chooser title. build()
 * passes the builder itself to ShareUtils, and start() reads its fields only when called, so
 * setters used after build() still change what gets sent.
 */
package com.lorsalin.rummy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class ShareUtils {
    private final Builder builder;

    private ShareUtils(Builder builder) {
        this.builder = builder;
    }

    /** Starts a chooser over the share intent, sent to the target app when one is set. */
    public void start() {
        Intent intent = new Intent();
        intent.setType(builder.type);
        intent.putExtra(Intent.EXTRA_TEXT, builder.text);
        // A non-null list selects ACTION_SEND_MULTIPLE and the single stream is then ignored; for
        // example, setStream(a) together with setStreams([b]) sends only b.
        if (builder.streams != null) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, builder.streams);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            if (builder.stream != null) {
                intent.putExtra(Intent.EXTRA_STREAM, builder.stream);
            }
        }
        // A class name counts only together with a package and is ignored on its own. With both
        // set, the intent names that exact component; with only a package, any matching activity
        // in that app can take it.
        if (builder.packageName != null) {
            if (builder.className != null) {
                intent.setClassName(builder.packageName, builder.className);
            } else {
                intent.setPackage(builder.packageName);
            }
        }
        // Each call builds a fresh intent from the current builder fields, so start() can be
        // called again.
        builder.activity.startActivity(Intent.createChooser(intent, builder.chooserTitle));
    }

    /**
     * Each setter returns the builder for chaining. Fields left unset stay null, and start()
     * treats a null stream, stream list or package as absent.
     */
    static class Builder {
        private final Activity activity;
        private String type;
        private String text;
        private Uri stream;
        private ArrayList<Uri> streams;
        private String packageName;
        private String className;
        private String chooserTitle;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setStream(Uri stream) {
            this.stream = stream;
            return this;
        }

        public Builder setStreams(ArrayList<Uri> streams) {
            this.streams = streams;
            return this;
        }

        public Builder setTarget(String packageName, String className) {
            this.packageName = packageName;
            this.className = className;
            return this;
        }

        public Builder setChooserTitle(String chooserTitle) {
            this.chooserTitle = chooserTitle;
            return this;
        }

        public ShareUtils build() {
            return new ShareUtils(this);
        }
    }
}
