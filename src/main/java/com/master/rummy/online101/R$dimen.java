package com.master.rummy.online101;

public final class R$dimen {
    public static int fab_margin = 0x7f0600a2;
    private R$dimen() {}
}
