package com.master.rummy.online101;

public final class R$xml {
    public static int file_path = 0x7f130001;
    public static int net_security_config = 0x7f130003;
    private R$xml() {
    }
}
