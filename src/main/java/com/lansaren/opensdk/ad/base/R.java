package com.lansaren.opensdk.ad.base;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int ad_failed_to_load = 2131623964;
        public static final int app_name = 2131623966;

        private string() {
        }
    }

    public static final class drawable {

        public static final int progressbar = 2131099969;

        private drawable() {
        }
    }

    public static final class style {
        public static final int loadDialog = 2131689867;

        private style() {
        }
    }

    public static final class layout {

        public static final int applovin_media_view = 2131361821;

        public static final int dialog_loading = 2131361826;

        private layout() {
        }
    }

    public static final class id {
        public static final int applovin_media_image = 2131165261;
        public static final int native_ad_bg_layout = 2131165553;
        public static final int native_ad_call_btn = 2131165554;
        public static final int native_ad_choices_framelayout = 2131165555;
        public static final int native_ad_close_btn = 2131165556;
        public static final int native_ad_desc = 2131165558;
        public static final int native_ad_icon = 2131165559;
        public static final int native_ad_media_layout = 2131165561;
        public static final int native_ad_title = 2131165562;
        public static final int rotateloading = 2131165611;

        private id() {
        }
    }
}
