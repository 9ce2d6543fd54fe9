package com.cyterel.analytics;

public final class R {

    public static final class raw {
        public static final int gtm_analytics = 0x7f070000;
    }

    public static final class styleable {

        public static final int[] LoadingImageView = new int[]{
                R.attr.imageAspectRatioAdjust,
                R.attr.imageAspectRatio,
                R.attr.circleCrop
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = new int[]{
                R.attr.buttonSize,
                R.attr.colorScheme,
                R.attr.scopeUris
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f080014;
        public static final int common_google_play_services_enable_text = 0x7f080015;
        public static final int common_google_play_services_enable_title = 0x7f080016;
        public static final int common_google_play_services_install_button = 0x7f080017;
        public static final int common_google_play_services_install_text_phone = 0x7f080018;
        public static final int common_google_play_services_install_text_tablet = 0x7f080019;
        public static final int common_google_play_services_install_title = 0x7f08001a;
        public static final int common_google_play_services_notification_ticker = 0x7f08001b;
        public static final int common_google_play_services_unknown_issue = 0x7f08001c;
        public static final int common_google_play_services_unsupported_text = 0x7f08001d;
        public static final int common_google_play_services_unsupported_title = 0x7f08001e;
        public static final int common_google_play_services_update_button = 0x7f08001f;
        public static final int common_google_play_services_update_text = 0x7f080020;
        public static final int common_google_play_services_update_title = 0x7f080021;
        public static final int common_google_play_services_updating_text = 0x7f080022;
        public static final int common_google_play_services_updating_title = 0x7f080023;
        public static final int common_google_play_services_wear_update_text = 0x7f080024;
        public static final int common_open_on_phone = 0x7f080025;
        public static final int common_signin_button_text = 0x7f080026;
        public static final int common_signin_button_text_long = 0x7f080027;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0c000c;
    }

    public static final class id {
        public static final int adjust_height = 0x7f100043;
        public static final int adjust_width = 0x7f100044;

        public static final int auto = 0x7f100023;
        public static final int dark = 0x7f100050;
        public static final int icon_only = 0x7f10004d;
        public static final int light = 0x7f100051;
        public static final int none = 0x7f100012;
        public static final int standard = 0x7f10004e;
        public static final int wide = 0x7f10004f;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f020097;
        public static final int common_google_signin_btn_icon_dark = 0x7f020098;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020099;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f02009a;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f02009b;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02009c;
        public static final int common_google_signin_btn_icon_light = 0x7f02009d;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02009e;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02009f;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0200a0;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f0200a1;
        public static final int common_google_signin_btn_text_dark = 0x7f0200a2;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0200a3;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0200a4;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0200a5;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0200a6;
        public static final int common_google_signin_btn_text_light = 0x7f0200a7;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0200a8;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0200a9;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0200aa;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0200ab;
        public static final int common_ic_googleplayservices = 0x7f0200ac;

        public static final int common_plus_signin_btn_icon_dark = 0x7f0200ad;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f0200ae;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f0200af;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f0200b0;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f0200b1;
        public static final int common_plus_signin_btn_icon_light = 0x7f0200b2;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f0200b3;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f0200b4;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f0200b5;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f0200b6;
        public static final int common_plus_signin_btn_text_dark = 0x7f0200b7;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0200b8;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0200b9;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f0200ba;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0200bb;
        public static final int common_plus_signin_btn_text_light = 0x7f0200bc;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0200bd;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0200be;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f0200bf;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0200c0;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f0e00cc;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0e0026;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0e0027;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0e0028;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0e0029;
        public static final int common_google_signin_btn_text_light = 0x7f0e00cd;
        public static final int common_google_signin_btn_text_light_default = 0x7f0e002a;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0e002b;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0e002c;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0e002d;
        public static final int common_plus_signin_btn_text_dark = 0x7f0e00ce;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f0e002e;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0e002f;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0e0030;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0e0031;
        public static final int common_plus_signin_btn_text_light = 0x7f0e00cf;
        public static final int common_plus_signin_btn_text_light_default = 0x7f0e0032;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0e0033;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0e0034;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0e0035;
    }

    public static final class attr {
        public static final int buttonSize = 0x7f010165;
        public static final int circleCrop = 0x7f010129;
        public static final int colorScheme = 0x7f010166;
        public static final int imageAspectRatio = 0x7f010128;
        public static final int imageAspectRatioAdjust = 0x7f010127;
        public static final int scopeUris = 0x7f010167;
    }
}
