package cn.com.daltator.lib_mini;

public final class R {
    private R() {
    }

    public static final class string
    {
        public static final int app_name = 2131755050;

        public static final int mini_share_fail = 2131755245;

        public static final int not_found_weixin = 2131755305;

        private string() {
        }
    }
}
