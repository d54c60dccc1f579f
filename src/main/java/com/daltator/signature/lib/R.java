package com.daltator.signature.lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int penColor = 2130903908;
        public static final int strokeWidht = 2130904224;

        private attr() {
        }
    }

    public static final class color {
        public static final int line_dotted_bg = 2131034263;
        public static final int line_solid_deep_bg = 2131034266;
        public static final int loading_dialog_bg = 2131034268;
        public static final int txt_666 = 2131034455;
        public static final int white = 2131034507;

        private color() {
        }
    }

    public static final class drawable {
        public static final int clear_btn_border_grep_shape4 = 2131165326;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnReset = 2131230885;
        public static final int dialog_view = 2131230967;
        public static final int layout_root = 2131231167;
        public static final int signatureView1 = 2131231410;
        public static final int text = 2131231476;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_signature = 2131427380;
        public static final int loading_dialog = 2131427519;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558419;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755050;
        public static final int clear = 2131755089;
        public static final int gen_signature = 2131755165;
        public static final int sign_not_yet = 2131755451;
        public static final int signature_failed = 2131755452;

        private string() {
        }
    }

    public static final class style {
        public static final int Lib_Signature_Fullscreen = 2131820785;
        public static final int loading_dialog = 2131821310;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] SignatureView = new int[]{2130903908, 2130904224};
        public static final int SignatureView_penColor = 0;
        public static final int SignatureView_strokeWidht = 1;

        private styleable() {
        }
    }
}
