package com.master.rummy.online101;

public final class R$color {
    public static int colorAccent = 0x7f050033;
    public static int colorPrimary = 0x7f050034;
    public static int colorPrimaryDark = 0x7f050035;
    private R$color() {
    }
}
