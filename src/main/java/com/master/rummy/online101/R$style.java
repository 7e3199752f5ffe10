package com.master.rummy.online101;

public final class R$style {
    public static int AppTheme = 0x7f110009;
    public static int AppTheme_AppBarOverlay = 0x7f11000a;
    public static int AppTheme_NoActionBar = 0x7f11000b;
    public static int AppTheme_PopupOverlay = 0x7f11000c;
    public static int TransparentFullScreenTheme = 0x7f1102ee;
    public static int TransparentTheme = 0x7f1102ef;
    private R$style() {
    }
}
