package com.master.rummy.online101;

public final class R$layout {
    public static int luckyweblayout = 0x7f0b0033;
    private R$layout() {
    }
}
