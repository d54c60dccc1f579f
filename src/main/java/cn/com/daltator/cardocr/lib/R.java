package cn.com.daltator.cardocr.lib;

public final class R {
    private R() {}

    public static final class color {
        public static final int grep = 2131034234;
        public static final int loading_dialog_bg = 2131034268;
        public static final int white = 2131034507;

        private color() {}
    }

    public static final class drawable {
        public static final int dialog_btn_white = 2131165336;
        public static final int dialog_btn_white_left = 2131165337;
        public static final int dialog_btn_white_right = 2131165338;
        public static final int dialog_white_bg = 2131165339;
        public static final int progress_back = 2131165494;
        public static final int progress_bar = 2131165495;
        public static final int take_picture_circle = 2131165518;
        public static final int view_border_white_shape4 = 2131165563;

        private drawable() {}
    }

    public static final class id {
        public static final int btn_back = 2131230886;
        public static final int btn_take = 2131230900;
        public static final int btn_take_picture = 2131230901;
        public static final int camera_surfaceView = 2131230906;
        public static final int content = 2131230940;
        public static final int dialog_view = 2131230967;
        public static final int image_back = 2131231077;
        public static final int layout_root = 2131231167;
        public static final int layout_title = 2131231174;
        public static final int lin_bottom = 2131231186;
        public static final int line_bottom = 2131231191;
        public static final int line_btn = 2131231192;
        public static final int ll_main = 2131231202;
        public static final int message = 2131231244;
        public static final int negativeButton = 2131231285;
        public static final int positiveButton = 2131231328;
        public static final int text = 2131231476;
        public static final int title = 2131231497;
        public static final int txt_title = 2131231635;
        public static final int view_border = 2131231691;

        private id() {}
    }

    public static final class layout {
        public static final int activity_coustom = 2131427364;
        public static final int activity_ocr_capture_camera_preview = 2131427372;
        public static final int dialog_common = 2131427407;
        public static final int layout_coustom = 2131427494;
        public static final int loading_dialog = 2131427519;

        private layout() {}
    }

    public static final class mipmap {
        public static final int icon_back_white = 2131558437;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131755050;
        public static final int card_cert_fail = 2131755078;
        public static final int card_certing = 2131755079;
        public static final int config_error = 2131755093;
        public static final int help = 2131755173;
        public static final int no_permissions = 2131755299;
        public static final int quit = 2131755406;
        public static final int server_error = 2131755427;
        public static final int settings = 2131755436;
        public static final int string_help_text = 2131755479;
        public static final int txt_address = 2131755494;
        public static final int txt_bank_card_title = 2131755496;
        public static final int txt_bank_info = 2131755497;
        public static final int txt_brand_model = 2131755503;
        public static final int txt_card_name = 2131755509;
        public static final int txt_card_number = 2131755510;
        public static final int txt_card_type = 2131755511;
        public static final int txt_certificate_number = 2131755513;
        public static final int txt_date_birth = 2131755526;
        public static final int txt_driving_license_jiashi_title = 2131755528;
        public static final int txt_driving_license_xingshi_title = 2131755529;
        public static final int txt_effective_date = 2131755534;
        public static final int txt_engine_number = 2131755539;
        public static final int txt_function = 2131755542;
        public static final int txt_gender = 2131755543;
        public static final int txt_id_card_title = 2131755549;
        public static final int txt_id_card_title2 = 2131755550;
        public static final int txt_identify_code = 2131755553;
        public static final int txt_license_number = 2131755563;
        public static final int txt_ling_opening_date = 2131755564;
        public static final int txt_master = 2131755567;
        public static final int txt_name = 2131755571;
        public static final int txt_nationality = 2131755574;
        public static final int txt_opening_date = 2131755579;
        public static final int txt_quasi_driving_type = 2131755584;
        public static final int txt_registration_date = 2131755585;
        public static final int txt_start_date = 2131755591;
        public static final int txt_vehicle_type = 2131755594;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme_Fullscreen = 2131820556;
        public static final int Dialog = 2131820782;
        public static final int loading_dialog = 2131821310;

        private style() {}
    }
}
