package com.master.rummy.online101;

public final class R$mipmap {
    public static int ic_launcher = 0x7f0d0000;
    private R$mipmap() {
    }
}
