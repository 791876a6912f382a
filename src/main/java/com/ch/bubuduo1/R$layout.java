/*
 * Maps each layout resource name to the integer ID that the Android resource APIs accept, so code
 * can name an inflatable layout by a checked identifier instead of a raw number. Every field is a
 * public static final int initialised with a literal, so it is a compile-time constant that javac
 * copies into each class reading it; those callers then hold the number itself, not a link to this
 * class. All IDs share the 0x7f0b high half and differ only in their low 16 bits, which rise
 * together with the names in sorted order. The class keeps no mutable state, computes nothing at
 * run time and needs no call order.
 */
package com.ch.bubuduo1;

/**
 * Final and made only of static constants, so nothing extends it and no instance is ever needed.
 * Because the values are inlined where they are read, editing a number here without recompiling
 * those readers leaves them using the old number.
 */
public final class R$layout {
    /**
     * Sorts first because the underscore (0x5F) comes before every lowercase letter in ASCII
     * order. Entry numbers are not contiguous: this one is 0x000b and the next is 0x0011, so
     * 0x000c to 0x0010 have no field here. Never derive one layout ID from another by adding an
     * offset; always read the named field, since a number with no matching resource is only
     * rejected when the resource APIs look it up at run time.
     */
    public static final int __read_new_seekbar_sdk = 0x7f0b000b;
    /**
     * The abc_ run is unbroken: 0x0011 up to 0x002c is 0x2c - 0x11 + 1 = 28 values, matching the
     * 28 fields in the group, each one above the last.
     */
    public static final int abc_action_bar_title_item = 0x7f0b0011;
    public static final int abc_action_bar_up_container = 0x7f0b0012;
    public static final int abc_action_menu_item_layout = 0x7f0b0013;
    public static final int abc_action_menu_layout = 0x7f0b0014;
    public static final int abc_action_mode_bar = 0x7f0b0015;
    public static final int abc_action_mode_close_item_material = 0x7f0b0016;
    public static final int abc_activity_chooser_view = 0x7f0b0017;
    public static final int abc_activity_chooser_view_list_item = 0x7f0b0018;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0019;
    public static final int abc_alert_dialog_material = 0x7f0b001a;
    public static final int abc_alert_dialog_title_material = 0x7f0b001b;
    public static final int abc_cascading_menu_item_layout = 0x7f0b001c;
    public static final int abc_dialog_title_material = 0x7f0b001d;
    public static final int abc_expanded_menu_layout = 0x7f0b001e;
    public static final int abc_list_menu_item_checkbox = 0x7f0b001f;
    public static final int abc_list_menu_item_icon = 0x7f0b0020;
    public static final int abc_list_menu_item_layout = 0x7f0b0021;
    public static final int abc_list_menu_item_radio = 0x7f0b0022;
    public static final int abc_popup_menu_header_item_layout = 0x7f0b0023;
    public static final int abc_popup_menu_item_layout = 0x7f0b0024;
    public static final int abc_screen_content_include = 0x7f0b0025;
    public static final int abc_screen_simple = 0x7f0b0026;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0027;
    public static final int abc_screen_toolbar = 0x7f0b0028;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0029;
    public static final int abc_search_view = 0x7f0b002a;
    public static final int abc_select_dialog_material = 0x7f0b002b;
    public static final int abc_tooltip = 0x7f0b002c;
    /**
     * In decimal, as a debugger or log prints it, this is 0x7f0b0000 (2131427328) plus 0x2f (47),
     * giving 2131427375. The two values before it, 0x002d and 0x002e, are skipped after
     * abc_tooltip's 0x002c, another gap to keep in mind when matching logged numbers to names.
     */
    public static final int activity_main = 0x7f0b002f;
    /**
     * The anythink_ run, followed by appdownloader_, fills 0x0031 through 0x0039 one step at a
     * time.
     */
    public static final int anythink_myoffer_activity_ad = 0x7f0b0031;
    public static final int anythink_myoffer_bottom_banner = 0x7f0b0032;
    public static final int anythink_plugin_banner_320x50 = 0x7f0b0033;
    public static final int anythink_plugin_banner_640x150 = 0x7f0b0034;
    public static final int anythink_plugin_banner_auto = 0x7f0b0035;
    public static final int anythink_plugin_splash_ad_layout = 0x7f0b0036;
    public static final int anythink_plugin_splash_view_layout = 0x7f0b0037;
    public static final int anythink_privace_policy_layout = 0x7f0b0038;
    public static final int appdownloader_notification_layout = 0x7f0b0039;
    /**
     * Jumps from 0x0039 to 0x00a5, leaving 0xa5 - 0x39 - 1 = 107 unnamed values. From here the
     * ksad_ run is contiguous through 0x00d8: 52 values for 52 fields.
     */
    public static final int ksad_activity_feed_download = 0x7f0b00a5;
    public static final int ksad_activity_fullscreen_video = 0x7f0b00a6;
    public static final int ksad_activity_reward_video = 0x7f0b00a7;
    public static final int ksad_activity_webview = 0x7f0b00a8;
    public static final int ksad_app_score = 0x7f0b00a9;
    public static final int ksad_content_alliance_detail_ad = 0x7f0b00aa;
    public static final int ksad_content_alliance_detail_ad_bottom = 0x7f0b00ab;
    public static final int ksad_content_alliance_detail_photo = 0x7f0b00ac;
    public static final int ksad_content_alliance_detail_photo_bottom = 0x7f0b00ad;
    public static final int ksad_content_alliance_home_fragment = 0x7f0b00ae;
    public static final int ksad_content_alliance_hot_shoot_refresh_view = 0x7f0b00af;
    public static final int ksad_content_alliance_loading = 0x7f0b00b0;
    public static final int ksad_content_alliance_shoot_refresh_view = 0x7f0b00b1;
    public static final int ksad_dialog_adwebview = 0x7f0b00b2;
    public static final int ksad_draw_card_app = 0x7f0b00b3;
    public static final int ksad_draw_card_h5 = 0x7f0b00b4;
    public static final int ksad_draw_download_bar = 0x7f0b00b5;
    public static final int ksad_draw_video = 0x7f0b00b6;
    public static final int ksad_draw_video_palyer_controller = 0x7f0b00b7;
    public static final int ksad_draw_video_tailframe = 0x7f0b00b8;
    public static final int ksad_feed_app_download = 0x7f0b00b9;
    public static final int ksad_feed_label_dislike = 0x7f0b00ba;
    public static final int ksad_feed_label_dislike_bottom = 0x7f0b00bb;
    public static final int ksad_feed_open_h5 = 0x7f0b00bc;
    public static final int ksad_feed_text_above_group_image = 0x7f0b00bd;
    public static final int ksad_feed_text_above_image = 0x7f0b00be;
    public static final int ksad_feed_text_above_video = 0x7f0b00bf;
    public static final int ksad_feed_text_below_image = 0x7f0b00c0;
    public static final int ksad_feed_text_below_video = 0x7f0b00c1;
    public static final int ksad_feed_text_immerse_image = 0x7f0b00c2;
    public static final int ksad_feed_text_left_image = 0x7f0b00c3;
    public static final int ksad_feed_text_right_image = 0x7f0b00c4;
    public static final int ksad_feed_video_palyer_controller = 0x7f0b00c5;
    public static final int ksad_notification_download_completed = 0x7f0b00c6;
    public static final int ksad_notification_download_progress = 0x7f0b00c7;
    public static final int ksad_video_actionbar_app_landscape = 0x7f0b00c8;
    public static final int ksad_video_actionbar_app_portrait = 0x7f0b00c9;
    public static final int ksad_video_actionbar_h5 = 0x7f0b00ca;
    public static final int ksad_video_actionbar_landscape_vertical = 0x7f0b00cb;
    public static final int ksad_video_actionbar_portrait_horizontal = 0x7f0b00cc;
    public static final int ksad_video_close_dialog = 0x7f0b00cd;
    public static final int ksad_video_tf_bar_app_landscape = 0x7f0b00ce;
    public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0b00cf;
    public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0b00d0;
    public static final int ksad_video_tf_bar_h5_landscape = 0x7f0b00d1;
    public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0b00d2;
    public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0b00d3;
    public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0b00d4;
    public static final int ksad_video_tf_view_landscape_vertical = 0x7f0b00d5;
    public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0b00d6;
    public static final int ksad_video_tf_view_portrait_vertical = 0x7f0b00d7;
    public static final int ksad_video_water_mark = 0x7f0b00d8;
    /**
     * The layout_ group is not contiguous: 0x00d9 is followed by 0x00df (five values skipped),
     * then 0x00e0 to 0x00e2, then 0x00e4 (0x00e3 skipped), then 0x00e5 to 0x00e7. Look a number up
     * by its field, never by position in this list.
     */
    public static final int layout_center_window = 0x7f0b00d9;
    public static final int layout_mini_video = 0x7f0b00df;
    public static final int layout_minivideo_controller = 0x7f0b00e0;
    public static final int layout_noland_controller = 0x7f0b00e1;
    public static final int layout_pureivideo_controller = 0x7f0b00e2;
    public static final int layout_splashvideo_controller = 0x7f0b00e4;
    public static final int layout_standard_controller = 0x7f0b00e5;
    public static final int layout_standard_video = 0x7f0b00e6;
    public static final int layout_status_view = 0x7f0b00e7;
    /**
     * Skips 0x00e8 to 0x00ef, eight values, after layout_status_view.
     */
    public static final int loading_alert = 0x7f0b00f0;
    /**
     * The mintegral_ run covers 0x00ff to 0x0111, 19 values for 19 fields. Passing 0x00ff to
     * 0x0100 simply carries into the next hex digit of the low half; the 0x7f0b high half stays
     * unchanged, so no entry spills into another type.
     */
    public static final int mintegral_feeds_activity = 0x7f0b00ff;
    public static final int mintegral_feeds_ad_view = 0x7f0b0100;
    public static final int mintegral_feeds_player_view = 0x7f0b0101;
    public static final int mintegral_interstitial_activity = 0x7f0b0102;
    public static final int mintegral_jscommon_authoritylayout = 0x7f0b0103;
    public static final int mintegral_nativex_fullbasescreen = 0x7f0b0104;
    public static final int mintegral_nativex_fullscreen_top = 0x7f0b0105;
    public static final int mintegral_nativex_mtgmediaview = 0x7f0b0106;
    public static final int mintegral_nativex_playerview = 0x7f0b0107;
    public static final int mintegral_playercommon_player_view = 0x7f0b0108;
    public static final int mintegral_reward_activity_video_templete = 0x7f0b0109;
    public static final int mintegral_reward_activity_video_templete_transparent = 0x7f0b010a;
    public static final int mintegral_reward_clickable_cta = 0x7f0b010b;
    public static final int mintegral_reward_endcard_h5 = 0x7f0b010c;
    public static final int mintegral_reward_endcard_native_hor = 0x7f0b010d;
    public static final int mintegral_reward_endcard_native_land = 0x7f0b010e;
    public static final int mintegral_reward_endcard_vast = 0x7f0b010f;
    public static final int mintegral_reward_videoview_item = 0x7f0b0110;
    public static final int mintegral_video_common_alertview = 0x7f0b0111;
    /**
     * The notification_ run holds 15 fields at 0x0119 through 0x0127 with no gaps.
     */
    public static final int notification_action = 0x7f0b0119;
    public static final int notification_action_tombstone = 0x7f0b011a;
    public static final int notification_media_action = 0x7f0b011b;
    public static final int notification_media_cancel_action = 0x7f0b011c;
    public static final int notification_template_big_media = 0x7f0b011d;
    public static final int notification_template_big_media_custom = 0x7f0b011e;
    public static final int notification_template_big_media_narrow = 0x7f0b011f;
    public static final int notification_template_big_media_narrow_custom = 0x7f0b0120;
    public static final int notification_template_custom_big = 0x7f0b0121;
    public static final int notification_template_icon_group = 0x7f0b0122;
    public static final int notification_template_lines_media = 0x7f0b0123;
    public static final int notification_template_media = 0x7f0b0124;
    public static final int notification_template_media_custom = 0x7f0b0125;
    public static final int notification_template_part_chronometer = 0x7f0b0126;
    public static final int notification_template_part_time = 0x7f0b0127;
    /**
     * Three underscores sort before any letter, so this name leads the sdk_ run, just as
     * sdk_overlay__read_task below precedes sdk_overlay_apk_task. The run spans 0x0135 to 0x0148,
     * 20 values for 20 fields.
     */
    public static final int sdk___toast = 0x7f0b0135;
    public static final int sdk_activity_api_ad = 0x7f0b0136;
    public static final int sdk_activity_api_reward_video = 0x7f0b0137;
    public static final int sdk_activity_base = 0x7f0b0138;
    public static final int sdk_activity_browser_base = 0x7f0b0139;
    public static final int sdk_activity_main = 0x7f0b013a;
    public static final int sdk_activity_read_task = 0x7f0b013b;
    public static final int sdk_activity_ttdraw_video = 0x7f0b013c;
    public static final int sdk_download_progress = 0x7f0b013d;
    public static final int sdk_download_task_detail = 0x7f0b013e;
    public static final int sdk_item_ad_download_task = 0x7f0b013f;
    public static final int sdk_overlay__read_task = 0x7f0b0140;
    public static final int sdk_overlay_apk_task = 0x7f0b0141;
    public static final int sdk_overlay_apk_task_reward = 0x7f0b0142;
    public static final int sdk_overlay_download_task = 0x7f0b0143;
    public static final int sdk_overlay_tip_dl_task = 0x7f0b0144;
    public static final int sdk_overlay_two_button = 0x7f0b0145;
    public static final int sdk_overlay_usagestatus = 0x7f0b0146;
    public static final int sdk_reward__overlay = 0x7f0b0147;
    public static final int sdk_splash_api = 0x7f0b0148;
    /**
     * select_dialog_ and sensors_ fill 0x0149 to 0x014c; support_simple_spinner_dropdown_item then
     * lands on 0x014f, so 0x014d and 0x014e are unnamed.
     */
    public static final int select_dialog_item_material = 0x7f0b0149;
    public static final int select_dialog_multichoice_material = 0x7f0b014a;
    public static final int select_dialog_singlechoice_material = 0x7f0b014b;
    public static final int sensors_analytics_debug_mode_dialog_content = 0x7f0b014c;
    public static final int support_simple_spinner_dropdown_item = 0x7f0b014f;
    /**
     * The tt_ run closes the class with 48 fields at 0x0150 through 0x017f and no gaps. Inside it,
     * "new_bar_3_style" sorts before "newstyle" because '_' (0x5F) is below 's' (0x73), and
     * tt_backup_ad precedes tt_backup_ad1 because a name sorts before its longer extensions.
     */
    public static final int tt_activity_full_video = 0x7f0b0150;
    public static final int tt_activity_full_video_new_bar_3_style = 0x7f0b0151;
    public static final int tt_activity_full_video_newstyle = 0x7f0b0152;
    public static final int tt_activity_reward_and_full_video_bar = 0x7f0b0153;
    public static final int tt_activity_reward_and_full_video_new_bar = 0x7f0b0154;
    public static final int tt_activity_reward_video_newstyle = 0x7f0b0155;
    public static final int tt_activity_rewardvideo = 0x7f0b0156;
    public static final int tt_activity_rewardvideo_new_bar_3_style = 0x7f0b0157;
    public static final int tt_activity_ttlandingpage = 0x7f0b0158;
    public static final int tt_activity_ttlandingpage_playable = 0x7f0b0159;
    public static final int tt_activity_videolandingpage = 0x7f0b015a;
    public static final int tt_backup_ad = 0x7f0b015b;
    public static final int tt_backup_ad1 = 0x7f0b015c;
    public static final int tt_backup_ad2 = 0x7f0b015d;
    public static final int tt_backup_banner_layout1 = 0x7f0b015e;
    public static final int tt_backup_banner_layout2 = 0x7f0b015f;
    public static final int tt_backup_banner_layout3 = 0x7f0b0160;
    public static final int tt_backup_draw = 0x7f0b0161;
    public static final int tt_backup_feed_horizontal = 0x7f0b0162;
    public static final int tt_backup_feed_img_group = 0x7f0b0163;
    public static final int tt_backup_feed_img_small = 0x7f0b0164;
    public static final int tt_backup_feed_vertical = 0x7f0b0165;
    public static final int tt_backup_feed_video = 0x7f0b0166;
    public static final int tt_backup_full_reward = 0x7f0b0167;
    public static final int tt_backup_insert_layout1 = 0x7f0b0168;
    public static final int tt_backup_insert_layout2 = 0x7f0b0169;
    public static final int tt_backup_insert_layout3 = 0x7f0b016a;
    public static final int tt_browser_download_layout = 0x7f0b016b;
    public static final int tt_browser_titlebar = 0x7f0b016c;
    public static final int tt_browser_titlebar_for_dark = 0x7f0b016d;
    public static final int tt_custom_dailog_layout = 0x7f0b016e;
    public static final int tt_dialog_listview_item = 0x7f0b016f;
    public static final int tt_dislike_dialog_layout = 0x7f0b0170;
    public static final int tt_insert_ad_layout = 0x7f0b0171;
    public static final int tt_install_dialog_layout = 0x7f0b0172;
    public static final int tt_native_video_ad_view = 0x7f0b0173;
    public static final int tt_native_video_img_cover_layout = 0x7f0b0174;
    public static final int tt_playable_loading_layout = 0x7f0b0175;
    public static final int tt_splash_view = 0x7f0b0176;
    public static final int tt_top_full_1 = 0x7f0b0177;
    public static final int tt_top_reward_1 = 0x7f0b0178;
    public static final int tt_top_reward_dislike_2 = 0x7f0b0179;
    public static final int tt_video_ad_cover_layout = 0x7f0b017a;
    public static final int tt_video_detail_layout = 0x7f0b017b;
    public static final int tt_video_draw_btn_layout = 0x7f0b017c;
    public static final int tt_video_play_layout_for_live = 0x7f0b017d;
    public static final int tt_video_traffic_tip = 0x7f0b017e;
    /**
     * Holds the highest layout ID here, 0x017f; a new layout inserted by name would shift the
     * numbers of every entry sorting after it, which is harmless only because readers are
     * recompiled with the new constants.
     */
    public static final int tt_video_traffic_tips_layout = 0x7f0b017f;
}
