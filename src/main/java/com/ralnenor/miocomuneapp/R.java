package com.ralnenor.miocomuneapp;

/*  Ids of the app's resources */

public final class R {
    private R() {}

    public static final class color {
        public static int accent            = 2131034137;
        public static int background        = 2131034142;
        public static int badge_bg          = 2131034147;
        public static int badge_default_bg  = 2131034148;
        public static int badge_default_text= 2131034149;
        public static int black             = 2131034150;
        public static int card_border       = 2131034161;
        public static int divider           = 2131034219;
        public static int error             = 2131034220;
        public static int primary           = 2131034880;
        public static int primary_dark      = 2131034881;
        public static int primary_light     = 2131034884;
        public static int success           = 2131034897;
        public static int surface           = 2131034898;
        public static int text_muted        = 2131034905;
        public static int text_primary      = 2131034906;
        public static int text_secondary    = 2131034907;
        public static int transparent       = 2131034910;
        public static int white             = 2131034911;
        private color() {}
    }

    public static final class drawable {
        public static int app_logo          = 2131165303;
        public static int bg_badge_cap      = 2131165306;
        public static int bg_badge_default  = 2131165307;
        public static int bg_search_card    = 2131165308;
        public static int ic_arrow_back     = 2131165343;
        public static int ic_change         = 2131165351;
        public static int ic_close          = 2131165354;
        public static int ic_gps            = 2131165355;
        public static int ic_location_pin   = 2131165357;
        public static int ic_refresh        = 2131165365;
        public static int ic_search         = 2131165366;
        public static int splash_screen     = 2131165440;
        private drawable() {}
    }

    public static final class id {
        public static int btnBackHeader             = 2131230820;
        public static int btnClearSearch            = 2131230821;
        public static int btnGpsDetect              = 2131230822;
        public static int btnRefresh                = 2131230823;
        public static int btnRetry                  = 2131230824;
        public static int btnSwitchMunicipality     = 2131230825;
        public static int cardMunicipality          = 2131230830;
        public static int chkSetAsDefault           = 2131230842;
        public static int containerCurrentMunicipality = 2131230855;
        public static int edtSearchMunicipality     = 2131230905;
        public static int imgActionSelect           = 2131230954;
        public static int imgSplash                 = 2131230955;
        public static int layoutError               = 2131230969;
        public static int recyclerMunicipalities    = 2131231098;
        public static int splashProgressBar         = 2131231147;
        public static int swipeRefreshLayout        = 2131231169;
        public static int topBar                    = 2131231206;
        public static int txtCap                    = 2131231217;
        public static int txtCurrentCap             = 2131231218;
        public static int txtCurrentMunicipality    = 2131231219;
        public static int txtDefaultBadge           = 2131231220;
        public static int txtDistance               = 2131231221;
        public static int txtEmptyList              = 2131231222;
        public static int txtGpsStatus              = 2131231223;
        public static int txtMunicipalityName       = 2131231224;
        public static int webProgressBar            = 2131231239;
        public static int webViewPortal             = 2131231240;
        private id() {}
    }

    public static final class layout {
        public static int activity_main               = 2131427356;
        public static int activity_select_municipality= 2131427357;
        public static int activity_splash             = 2131427358;
        public static int item_municipality           = 2131427377;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher       = 2131558400;
        public static int ic_launcher_round = 2131558401;
        private mipmap() {}
    }

    public static final class string {
        public static int all_municipalities   = 2131755035;
        public static int app_name             = 2131755037;
        public static int change_municipality  = 2131755052;
        public static int connection_error     = 2131755075;
        public static int default_badge        = 2131755076;
        public static int detect_gps           = 2131755077;
        public static int detecting_location   = 2131755078;
        public static int gcm_defaultSenderId  = 2131755085;
        public static int google_api_key       = 2131755086;
        public static int google_app_id        = 2131755087;
        public static int google_crash_reporting_api_key = 2131755088;
        public static int google_storage_bucket = 2131755089;
        public static int gps_detected_closest = 2131755090;
        public static int loading              = 2131755094;
        public static int location_permission_required = 2131755095;
        public static int no_municipalities_found = 2131755196;
        public static int project_id           = 2131755202;
        public static int retry                = 2131755203;
        public static int search_hint          = 2131755204;
        public static int select_municipality  = 2131755209;
        public static int set_as_default       = 2131755210;
        private string() {}
    }

    public static final class style {
        public static int Theme_MioComuneApp        = 2131821169;
        public static int Theme_MioComuneApp_Splash = 2131821170;
        private style() {}
    }
}
