package com.master.rummy.online101;

public final class R {
    public static final class color {
        public static int colorAccent = 0x7f050033;
        public static int colorPrimary = 0x7f050034;
        public static int colorPrimaryDark = 0x7f050035;
        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 0x7f0600a2;
        private dimen() {}
    }

    public static final class drawable {
        public static int close = 0x7f070081;
        private drawable() {
        }
    }

    public static final class id {
        public static int close_btn = 0x7f080075;
        public static int header_root = 0x7f0800d1;
        public static int progressBar = 0x7f08015d;
        public static int textView2 = 0x7f0801cd;
        public static int web = 0x7f0801f4;
        public static int web_layout = 0x7f0801f5;
        private id() {
        }
    }

    public static final class layout {
        public static int luckyweblayout = 0x7f0b0033;
        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f10001c;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f100030;
        public static int gcm_defaultSenderId = 0x7f100069;
        public static int google_api_key = 0x7f10006b;
        public static int google_app_id = 0x7f10006c;
        public static int google_crash_reporting_api_key = 0x7f10006d;
        public static int google_storage_bucket = 0x7f10006e;
        public static int project_id = 0x7f1000de;
        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f110009;
        public static int AppTheme_AppBarOverlay = 0x7f11000a;
        public static int AppTheme_NoActionBar = 0x7f11000b;
        public static int AppTheme_PopupOverlay = 0x7f11000c;
        public static int TransparentFullScreenTheme = 0x7f1102ee;
        public static int TransparentTheme = 0x7f1102ef;
        private style() {
        }
    }

    public static final class xml {
        public static int file_path = 0x7f130001;
        public static int net_security_config = 0x7f130003;
        private xml() {
        }
    }
}
