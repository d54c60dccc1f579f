package com.daltator.lib_sdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755050;
        public static final int get_data_busy = 2131755170;
        public static final int not_found_browser = 2131755304;
        public static final int not_found_weixin = 2131755305;
        public static final int request_server_busy = 2131755409;
        public static final int request_server_overtime = 2131755410;

        private string() {
        }
    }
}
