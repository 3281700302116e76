package com.selvario.saralpatro;

public final class R {
    public static final class color {
        public static int black = 0x7f050020;
        public static int white = 0x7f050069;
    }

    public static final class drawable {
        public static int ic_day0_dark = 0x7f07007b;
        public static int ic_day10_dark = 0x7f07007c;
        public static int ic_day10_light = 0x7f07007d;
        public static int ic_day11_dark = 0x7f07007e;
        public static int ic_day11_light = 0x7f07007f;
        public static int ic_day12_dark = 0x7f070080;
        public static int ic_day12_light = 0x7f070081;
        public static int ic_day13_dark = 0x7f070082;
        public static int ic_day13_light = 0x7f070083;
        public static int ic_day14_dark = 0x7f070084;
        public static int ic_day14_light = 0x7f070085;
        public static int ic_day15_dark = 0x7f070086;
        public static int ic_day15_light = 0x7f070087;
        public static int ic_day16_dark = 0x7f070088;
        public static int ic_day16_light = 0x7f070089;
        public static int ic_day17_dark = 0x7f07008a;
        public static int ic_day17_light = 0x7f07008b;
        public static int ic_day18_dark = 0x7f07008c;
        public static int ic_day18_light = 0x7f07008d;
        public static int ic_day19_dark = 0x7f07008e;
        public static int ic_day19_light = 0x7f07008f;
        public static int ic_day1_dark = 0x7f070090;
        public static int ic_day1_light = 0x7f070091;
        public static int ic_day20_dark = 0x7f070092;
        public static int ic_day20_light = 0x7f070093;
        public static int ic_day21_dark = 0x7f070094;
        public static int ic_day21_light = 0x7f070095;
        public static int ic_day22_dark = 0x7f070096;
        public static int ic_day22_light = 0x7f070097;
        public static int ic_day23_dark = 0x7f070098;
        public static int ic_day23_light = 0x7f070099;
        public static int ic_day24_dark = 0x7f07009a;
        public static int ic_day24_light = 0x7f07009b;
        public static int ic_day25_dark = 0x7f07009c;
        public static int ic_day25_light = 0x7f07009d;
        public static int ic_day26_dark = 0x7f07009e;
        public static int ic_day26_light = 0x7f07009f;
        public static int ic_day27_dark = 0x7f0700a0;
        public static int ic_day27_light = 0x7f0700a1;
        public static int ic_day28_dark = 0x7f0700a2;
        public static int ic_day28_light = 0x7f0700a3;
        public static int ic_day29_dark = 0x7f0700a4;
        public static int ic_day29_light = 0x7f0700a5;
        public static int ic_day2_dark = 0x7f0700a6;
        public static int ic_day2_light = 0x7f0700a7;
        public static int ic_day30_dark = 0x7f0700a8;
        public static int ic_day30_light = 0x7f0700a9;
        public static int ic_day31_dark = 0x7f0700aa;
        public static int ic_day31_light = 0x7f0700ab;
        public static int ic_day32_dark = 0x7f0700ac;
        public static int ic_day32_light = 0x7f0700ad;
        public static int ic_day3_dark = 0x7f0700ae;
        public static int ic_day3_light = 0x7f0700af;
        public static int ic_day4_dark = 0x7f0700b0;
        public static int ic_day4_light = 0x7f0700b1;
        public static int ic_day5_dark = 0x7f0700b2;
        public static int ic_day5_light = 0x7f0700b3;
        public static int ic_day6_dark = 0x7f0700b4;
        public static int ic_day6_light = 0x7f0700b5;
        public static int ic_day7_dark = 0x7f0700b6;
        public static int ic_day7_light = 0x7f0700b7;
        public static int ic_day8_dark = 0x7f0700b8;
        public static int ic_day8_light = 0x7f0700b9;
        public static int ic_day9_dark = 0x7f0700ba;
        public static int ic_day9_light = 0x7f0700bb;
        public static int ic_notification = 0x7f0700bc;
        public static int launch_background = 0x7f0700bd;
        public static int medium_widget_preview = 0x7f0700be;
        public static int rounded_red_background = 0x7f0700cd;
        public static int small_widget_preview = 0x7f0700ce;
        public static int widget_background = 0x7f0700d2;
    }

    public static final class id {
        public static int english_date = 0x7f080065;
        public static int events = 0x7f080066;
        public static int medium_widget_english_date = 0x7f080085;
        public static int medium_widget_event_info = 0x7f080086;
        public static int medium_widget_nepali_day = 0x7f080087;
        public static int medium_widget_nepali_month_year = 0x7f080088;
        public static int medium_widget_tithi_info = 0x7f080089;
        public static int medium_widget_weekday = 0x7f08008a;
        public static int nepali_date = 0x7f08008e;
        public static int small_widget_english_date = 0x7f0800bc;
        public static int small_widget_nepali_day = 0x7f0800bd;
        public static int small_widget_nepali_month_year = 0x7f0800be;
        public static int small_widget_weekday = 0x7f0800bf;
        public static int time_label = 0x7f0800df;
        public static int time_value = 0x7f0800e0;
        public static int widget_root_layout = 0x7f0800f6;
    }

    public static final class layout {
        public static int custom_notification = 0x7f0b001f;
        public static int saral_patro_medium_widget = 0x7f0b003a;
        public static int saral_patro_small_widget = 0x7f0b003b;
        public static int saral_patro_small_widget_preview = 0x7f0b003c;
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_background = 0x7f0c0001;
        public static int ic_launcher_foreground = 0x7f0c0002;
    }

    public static final class string {
        public static int com_crashlytics_android_build_id = 0x7f0e0023;
        public static int default_web_client_id = 0x7f0e0038;
        public static int gcm_defaultSenderId = 0x7f0e003d;
        public static int google_api_key = 0x7f0e003e;
        public static int google_app_id = 0x7f0e003f;
        public static int google_crash_reporting_api_key = 0x7f0e0040;
        public static int google_storage_bucket = 0x7f0e0041;
        public static int project_id = 0x7f0e0044;
    }

    public static final class style {
        public static int LaunchTheme = 0x7f0f00a2;
        public static int NormalTheme = 0x7f0f00a3;
    }

    public static final class xml {
        public static int saral_patro_medium_widget_info = 0x7f110001;
        public static int saral_patro_small_widget_info = 0x7f110002;
    }
}
