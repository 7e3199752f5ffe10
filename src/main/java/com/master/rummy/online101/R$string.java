package com.master.rummy.online101;

public final class R$string {
    public static int app_name = 0x7f10001c;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f100030;
    public static int gcm_defaultSenderId = 0x7f100069;
    public static int google_api_key = 0x7f10006b;
    public static int google_app_id = 0x7f10006c;
    public static int google_crash_reporting_api_key = 0x7f10006d;
    public static int google_storage_bucket = 0x7f10006e;
    public static int project_id = 0x7f1000de;
    private R$string() {
    }
}
