package com.master.rummy.online101;

public final class R$id {
    public static int close_btn = 0x7f080075;
    public static int header_root = 0x7f0800d1;
    public static int progressBar = 0x7f08015d;
    public static int textView2 = 0x7f0801cd;
    public static int web = 0x7f0801f4;
    public static int web_layout = 0x7f0801f5;
    private R$id() {
    }
}
