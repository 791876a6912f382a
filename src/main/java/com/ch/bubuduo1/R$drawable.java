/*
 * Maps names to fixed int identifiers under the drawable heading. The final class holds only
 * static final int fields with literal initializers, so it has no methods, no mutable state and no
 * call order to respect. Other code reads a value by naming a field, and because each field is a
 * compile-time constant the compiler copies the number into that code instead of loading it at run
 * time. The values rise strictly in the same order as the names sort, so no two are equal. They
 * also skip many numbers, so the class works as a lookup by name rather than as a dense range.
 */
package com.ch.bubuduo1;

/**
 * A top-level class whose name contains a dollar sign, which Java permits, so callers refer to it
 * as R$drawable rather than through a nested R.drawable path. Being final, it cannot be
 * subclassed. No constructor is written, so Java supplies a public no-argument one, yet no
 * instance is ever needed because every member is static. An edit to a value here reaches other
 * classes only after they are recompiled, because constant fields are inlined where they are used
 * and a stale copy keeps the old number.
 */
public final class R$drawable {
    /**
     * Lowest value in the class: 0x7f070006 is 2131165190 in decimal (0x7f070000 is 2131165184,
     * plus 6). Every value shares the upper half 0x7f07 and differs only in the low 16 bits, which
     * run from 0x0006 to 0x0241. The low values 0x0000 through 0x0005 are not assigned to any
     * name. All values are below 0x80000000, so they are positive as Java ints, and signed
     * comparison orders them the same way the hex literals read.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    /**
     * The numeric suffixes _000 and _015 sort as text, and the values follow that order: _000 gets
     * 0x7f07000a and _015 gets the next value, 0x7f07000b. The radio and switch pairs just below
     * follow the same pattern.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
    public static final int abc_btn_colored_material = 0x7f07000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
    public static final int abc_btn_radio_material = 0x7f07000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
    public static final int abc_cab_background_internal_bg = 0x7f070013;
    public static final int abc_cab_background_top_material = 0x7f070014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
    public static final int abc_control_background_material = 0x7f070016;
    public static final int abc_dialog_material_background = 0x7f070017;
    public static final int abc_edit_text_material = 0x7f070018;
    public static final int abc_ic_ab_back_material = 0x7f070019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
    public static final int abc_ic_clear_material = 0x7f07001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
    public static final int abc_ic_go_search_api_material = 0x7f07001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_menu_overflow_material = 0x7f070020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
    public static final int abc_ic_search_api_material = 0x7f070024;
    public static final int abc_ic_star_black_16dp = 0x7f070025;
    public static final int abc_ic_star_black_36dp = 0x7f070026;
    public static final int abc_ic_star_black_48dp = 0x7f070027;
    public static final int abc_ic_star_half_black_16dp = 0x7f070028;
    public static final int abc_ic_star_half_black_36dp = 0x7f070029;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
    public static final int abc_ic_voice_search_api_material = 0x7f07002b;
    public static final int abc_item_background_holo_dark = 0x7f07002c;
    public static final int abc_item_background_holo_light = 0x7f07002d;
    public static final int abc_list_divider_material = 0x7f07002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;
    public static final int abc_list_focused_holo = 0x7f070030;
    public static final int abc_list_longpressed_holo = 0x7f070031;
    public static final int abc_list_pressed_holo_dark = 0x7f070032;
    public static final int abc_list_pressed_holo_light = 0x7f070033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070037;
    public static final int abc_list_selector_holo_dark = 0x7f070038;
    public static final int abc_list_selector_holo_light = 0x7f070039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003b;
    public static final int abc_ratingbar_indicator_material = 0x7f07003c;
    public static final int abc_ratingbar_material = 0x7f07003d;
    public static final int abc_ratingbar_small_material = 0x7f07003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;
    public static final int abc_seekbar_thumb_material = 0x7f070044;
    public static final int abc_seekbar_tick_mark_material = 0x7f070045;
    public static final int abc_seekbar_track_material = 0x7f070046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;
    public static final int abc_spinner_textfield_background_material = 0x7f070048;
    public static final int abc_switch_thumb_material = 0x7f070049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
    public static final int abc_tab_indicator_material = 0x7f07004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
    public static final int abc_text_cursor_material = 0x7f07004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_material = 0x7f070058;
    public static final int abc_vector_test = 0x7f070059;
    /**
     * Ordering runs by character code across the whole class, not within each prefix. For example,
     * abc_vector_test at 0x7f070059 is followed directly by actionbar_action_bg at 0x7f07005a,
     * because 'b' sorts before 'c' in the second character. A field added by hand needs a value
     * not already used. Java itself does not check for duplicates, but two equal values would make
     * a switch whose case labels are these constants fail to compile.
     */
    public static final int actionbar_action_bg = 0x7f07005a;
    public static final int actionbar_bg = 0x7f07005b;
    /**
     * From here through the entry holding 0x7f070076 the values are contiguous, each exactly one
     * more than the value above it, giving 27 fields in a row (0x76 minus 0x5c is 26, plus one).
     */
    public static final int anythink_core_icon_close = 0x7f07005c;
    public static final int anythink_core_loading = 0x7f07005d;
    public static final int anythink_myoffer_bg_bottom_banner = 0x7f07005e;
    public static final int anythink_myoffer_bg_btn_cta = 0x7f07005f;
    public static final int anythink_myoffer_btn_close = 0x7f070060;
    public static final int anythink_myoffer_btn_close_pressed = 0x7f070061;
    public static final int anythink_myoffer_loading = 0x7f070062;
    public static final int anythink_myoffer_video_close = 0x7f070063;
    public static final int anythink_myoffer_video_mute = 0x7f070064;
    public static final int anythink_myoffer_video_no_mute = 0x7f070065;
    public static final int anythink_plugin_banner_ad_bg = 0x7f070066;
    public static final int anythink_plugin_banner_cta_bg = 0x7f070067;
    public static final int anythink_plugin_banner_icon_close = 0x7f070068;
    public static final int anythink_plugin_splash_ad_bg = 0x7f070069;
    public static final int anythink_plugin_splash_ad_logo = 0x7f07006a;
    public static final int anythink_plugin_splash_btn = 0x7f07006b;
    public static final int anythink_plugin_splash_btn_bg = 0x7f07006c;
    public static final int anythink_plugin_splash_default_bg = 0x7f07006d;
    public static final int anythink_plugin_splash_skip_bg = 0x7f07006e;
    public static final int anythink_plugin_splash_star = 0x7f07006f;
    public static final int anythink_plugin_splash_star_gray = 0x7f070070;
    public static final int appdownloader_action_bg = 0x7f070071;
    public static final int appdownloader_ad_detail_download_progress = 0x7f070072;
    public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f070073;
    public static final int appdownloader_detail_download_success_bg = 0x7f070074;
    public static final int appdownloader_download_progress_bar_horizontal = 0x7f070075;
    public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f070076;
    /**
     * First gap in the sequence: the previous value is 0x7f070076 and this one is 0x7f070085, a
     * step of 0xF, so the 14 values 0x7f070077 through 0x7f070084 belong to no field. Code must
     * therefore never reach a neighbouring constant by adding or subtracting 1; only the named
     * field gives the right number.
     */
    public static final int battery_level = 0x7f070085;
    public static final int bg_bt_turn_red = 0x7f070088;
    public static final int bg_button_4777e1_to_355db6 = 0x7f070089;
    public static final int bg_button_c7c7c7 = 0x7f07008a;
    public static final int bg_center_window = 0x7f07008b;
    public static final int bg_default_placeholder = 0x7f07008c;
    /**
     * Another gap: bg_default_placeholder holds 0x7f07008c and this field holds 0x7f070092, so the
     * five values 0x8d through 0x91 are unassigned.
     */
    public static final int browser_progress_bg = 0x7f070092;
    /**
     * Names that mix digits and letters still sort by character code. In c_body_66fc3b40_r30
     * against c_body_fc3b40_r30, the first differing character is '6' against 'f', and digits come
     * before lowercase letters. So the first name gets 0x7f070093 and the second gets the larger
     * 0x7f070096, with 0x94 and 0x95 unassigned between them.
     */
    public static final int c_body_66fc3b40_r30 = 0x7f070093;
    public static final int c_body_fc3b40_r30 = 0x7f070096;
    public static final int c_body_white_r12 = 0x7f07009a;
    public static final int c_border_emphasis_c = 0x7f07009c;
    /**
     * The widest gap in the class ends here. From 0x7f07009c above to 0x7f0700c3 the step is 0x27,
     * that is 39, which leaves 38 unassigned values. The gdt_ names that follow run contiguously
     * to 0x7f0700d6, 20 fields in all.
     */
    public static final int gdt_ic_back = 0x7f0700c3;
    public static final int gdt_ic_browse = 0x7f0700c4;
    public static final int gdt_ic_download = 0x7f0700c5;
    public static final int gdt_ic_enter_fullscreen = 0x7f0700c6;
    public static final int gdt_ic_exit_fullscreen = 0x7f0700c7;
    public static final int gdt_ic_express_back_to_port = 0x7f0700c8;
    public static final int gdt_ic_express_close = 0x7f0700c9;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f0700ca;
    public static final int gdt_ic_express_pause = 0x7f0700cb;
    public static final int gdt_ic_express_play = 0x7f0700cc;
    public static final int gdt_ic_express_volume_off = 0x7f0700cd;
    public static final int gdt_ic_express_volume_on = 0x7f0700ce;
    public static final int gdt_ic_pause = 0x7f0700cf;
    public static final int gdt_ic_play = 0x7f0700d0;
    public static final int gdt_ic_progress_thumb_normal = 0x7f0700d1;
    public static final int gdt_ic_replay = 0x7f0700d2;
    public static final int gdt_ic_seekbar_background = 0x7f0700d3;
    public static final int gdt_ic_seekbar_progress = 0x7f0700d4;
    public static final int gdt_ic_volume_off = 0x7f0700d5;
    public static final int gdt_ic_volume_on = 0x7f0700d6;
    public static final int gold_master_progress_bg = 0x7f0700d7;
    /**
     * This value is 0x7f0700e1 while the line above holds 0x7f0700d7, a step of 10 that leaves
     * nine values unassigned. The ksad_ run that follows is contiguous up to 0x7f070125, 69 fields
     * in a row.
     */
    public static final int ksad_ad_dislike_bottom = 0x7f0700e1;
    public static final int ksad_ad_dislike_gray = 0x7f0700e2;
    public static final int ksad_ad_dislike_white = 0x7f0700e3;
    public static final int ksad_ad_label_black = 0x7f0700e4;
    public static final int ksad_ad_label_gray = 0x7f0700e5;
    public static final int ksad_ad_label_immerse = 0x7f0700e6;
    public static final int ksad_ad_label_white = 0x7f0700e7;
    public static final int ksad_ad_label_white_padding = 0x7f0700e8;
    public static final int ksad_app_download_icon = 0x7f0700e9;
    public static final int ksad_app_score_gray = 0x7f0700ea;
    public static final int ksad_app_score_half = 0x7f0700eb;
    public static final int ksad_app_score_yellow = 0x7f0700ec;
    public static final int ksad_content_gray_bg = 0x7f0700ed;
    public static final int ksad_content_no_data = 0x7f0700ee;
    public static final int ksad_content_no_network = 0x7f0700ef;
    public static final int ksad_default_app_icon = 0x7f0700f0;
    public static final int ksad_draw_bottom_bg = 0x7f0700f1;
    public static final int ksad_draw_card_close = 0x7f0700f2;
    public static final int ksad_draw_card_white_bg = 0x7f0700f3;
    public static final int ksad_draw_concert_light_bg = 0x7f0700f4;
    public static final int ksad_draw_convert_light_press = 0x7f0700f5;
    public static final int ksad_draw_convert_light_unpress = 0x7f0700f6;
    public static final int ksad_draw_convert_normal_bg = 0x7f0700f7;
    public static final int ksad_draw_download_progress = 0x7f0700f8;
    public static final int ksad_feed_app_download_before_bg = 0x7f0700f9;
    public static final int ksad_feed_download_progress = 0x7f0700fa;
    public static final int ksad_feed_immerse_image_bg = 0x7f0700fb;
    public static final int ksad_h5_detail_icon = 0x7f0700fc;
    public static final int ksad_loading = 0x7f0700fd;
    /**
     * Numbered names sort as text, not as numbers: ksad_loading_10 falls between ksad_loading_1
     * and ksad_loading_2. So _1 holds 0x7f0700fe, _10 holds 0x7f0700ff and _2 holds 0x7f070100.
     * Code that finds the n-th frame by computing ksad_loading_1 plus n minus 1 would get _10 when
     * asking for _2. Each frame has to be read from its own field, for example through an int
     * array built from the named constants in the wanted order.
     */
    public static final int ksad_loading_1 = 0x7f0700fe;
    public static final int ksad_loading_10 = 0x7f0700ff;
    public static final int ksad_loading_2 = 0x7f070100;
    public static final int ksad_loading_3 = 0x7f070101;
    public static final int ksad_loading_4 = 0x7f070102;
    public static final int ksad_loading_5 = 0x7f070103;
    public static final int ksad_loading_6 = 0x7f070104;
    public static final int ksad_loading_7 = 0x7f070105;
    public static final int ksad_loading_8 = 0x7f070106;
    public static final int ksad_loading_9 = 0x7f070107;
    public static final int ksad_notification_default_icon = 0x7f070108;
    public static final int ksad_notification_install_bg = 0x7f070109;
    public static final int ksad_notification_progress = 0x7f07010a;
    public static final int ksad_notification_small_icon = 0x7f07010b;
    public static final int ksad_photo_default_author_icon = 0x7f07010c;
    public static final int ksad_photo_video_pause_icon = 0x7f07010d;
    public static final int ksad_photo_video_play_icon = 0x7f07010e;
    public static final int ksad_sdk_logo = 0x7f07010f;
    public static final int ksad_video_actionbar_app_progress = 0x7f070110;
    public static final int ksad_video_actionbar_cover_bg = 0x7f070111;
    public static final int ksad_video_actionbar_cover_normal = 0x7f070112;
    public static final int ksad_video_actionbar_cover_pressed = 0x7f070113;
    public static final int ksad_video_actionbar_h5_bg = 0x7f070114;
    public static final int ksad_video_app_12_bg = 0x7f070115;
    public static final int ksad_video_app_16_bg = 0x7f070116;
    public static final int ksad_video_app_20_bg = 0x7f070117;
    public static final int ksad_video_btn_bg = 0x7f070118;
    public static final int ksad_video_closedialog_bg = 0x7f070119;
    public static final int ksad_video_install_bg = 0x7f07011a;
    public static final int ksad_video_page_close = 0x7f07011b;
    public static final int ksad_video_play_continue_bg = 0x7f07011c;
    public static final int ksad_video_progress = 0x7f07011d;
    public static final int ksad_video_reward_icon = 0x7f07011e;
    public static final int ksad_video_skip_icon = 0x7f07011f;
    public static final int ksad_video_sound_close = 0x7f070120;
    public static final int ksad_video_sound_open = 0x7f070121;
    public static final int ksad_video_sound_selector = 0x7f070122;
    public static final int ksad_video_water_mark_icon = 0x7f070123;
    public static final int ksad_webview_titlebar_back = 0x7f070124;
    public static final int ksad_webview_titlebar_back_normal = 0x7f070125;
    /**
     * Followed by a gap: this value is 0x7f070126 and the next is 0x7f07012b, so 0x127 through
     * 0x12a are unassigned.
     */
    public static final int layer_progress_bar = 0x7f070126;
    /**
     * The entries with this prefix form another unbroken run, from 0x7f07012b to 0x7f07017a, 80
     * values in a row (0x4f, or 79, plus one).
     */
    public static final int mintegral_banner_close = 0x7f07012b;
    public static final int mintegral_cm_backward = 0x7f07012c;
    public static final int mintegral_cm_backward_disabled = 0x7f07012d;
    public static final int mintegral_cm_backward_nor = 0x7f07012e;
    public static final int mintegral_cm_backward_selected = 0x7f07012f;
    public static final int mintegral_cm_end_animation = 0x7f070130;
    public static final int mintegral_cm_exits = 0x7f070131;
    public static final int mintegral_cm_exits_nor = 0x7f070132;
    public static final int mintegral_cm_exits_selected = 0x7f070133;
    public static final int mintegral_cm_forward = 0x7f070134;
    public static final int mintegral_cm_forward_disabled = 0x7f070135;
    public static final int mintegral_cm_forward_nor = 0x7f070136;
    public static final int mintegral_cm_forward_selected = 0x7f070137;
    public static final int mintegral_cm_head = 0x7f070138;
    public static final int mintegral_cm_highlight = 0x7f070139;
    public static final int mintegral_cm_progress = 0x7f07013a;
    public static final int mintegral_cm_refresh = 0x7f07013b;
    public static final int mintegral_cm_refresh_nor = 0x7f07013c;
    public static final int mintegral_cm_refresh_selected = 0x7f07013d;
    public static final int mintegral_cm_tail = 0x7f07013e;
    public static final int mintegral_demo_star_nor = 0x7f07013f;
    public static final int mintegral_demo_star_sel = 0x7f070140;
    public static final int mintegral_feeds_btn = 0x7f070141;
    public static final int mintegral_feeds_close = 0x7f070142;
    public static final int mintegral_feeds_cta_atv_btn = 0x7f070143;
    public static final int mintegral_feeds_cta_normal = 0x7f070144;
    public static final int mintegral_feeds_cta_pressed = 0x7f070145;
    public static final int mintegral_feeds_play = 0x7f070146;
    public static final int mintegral_feeds_play_progress = 0x7f070147;
    public static final int mintegral_feeds_sound_close = 0x7f070148;
    public static final int mintegral_feeds_sound_open = 0x7f070149;
    public static final int mintegral_interstitial_close = 0x7f07014a;
    public static final int mintegral_interstitial_over = 0x7f07014b;
    public static final int mintegral_native_bg_loading_camera = 0x7f07014c;
    public static final int mintegral_nativex_close = 0x7f07014d;
    public static final int mintegral_nativex_cta_land_nor = 0x7f07014e;
    public static final int mintegral_nativex_cta_land_pre = 0x7f07014f;
    public static final int mintegral_nativex_cta_por_nor = 0x7f070150;
    public static final int mintegral_nativex_cta_por_pre = 0x7f070151;
    public static final int mintegral_nativex_full_land_close = 0x7f070152;
    public static final int mintegral_nativex_full_protial_close = 0x7f070153;
    public static final int mintegral_nativex_fullview_background = 0x7f070154;
    public static final int mintegral_nativex_pause = 0x7f070155;
    public static final int mintegral_nativex_play = 0x7f070156;
    public static final int mintegral_nativex_play_bg = 0x7f070157;
    public static final int mintegral_nativex_play_progress = 0x7f070158;
    /**
     * Here the eight numbered names sound1 through sound8 do sit on consecutive values, 0x7f070159
     * through 0x7f070160, because none of them has two digits and this run has no gaps. That
     * adjacency comes only from the ordering and the spacing in this run, and nothing in the class
     * keeps it if the set of names changes. Reading each field directly remains the dependable way
     * to get each value.
     */
    public static final int mintegral_nativex_sound1 = 0x7f070159;
    public static final int mintegral_nativex_sound2 = 0x7f07015a;
    public static final int mintegral_nativex_sound3 = 0x7f07015b;
    public static final int mintegral_nativex_sound4 = 0x7f07015c;
    public static final int mintegral_nativex_sound5 = 0x7f07015d;
    public static final int mintegral_nativex_sound6 = 0x7f07015e;
    public static final int mintegral_nativex_sound7 = 0x7f07015f;
    public static final int mintegral_nativex_sound8 = 0x7f070160;
    public static final int mintegral_nativex_sound_animation = 0x7f070161;
    public static final int mintegral_nativex_sound_bg = 0x7f070162;
    public static final int mintegral_nativex_sound_close = 0x7f070163;
    public static final int mintegral_nativex_sound_open = 0x7f070164;
    public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f070165;
    public static final int mintegral_reward_close = 0x7f070166;
    public static final int mintegral_reward_end_close_shape_oval = 0x7f070167;
    public static final int mintegral_reward_end_land_shape = 0x7f070168;
    public static final int mintegral_reward_end_pager_logo = 0x7f070169;
    public static final int mintegral_reward_end_shape_oval = 0x7f07016a;
    public static final int mintegral_reward_shape_end_pager = 0x7f07016b;
    public static final int mintegral_reward_shape_progress = 0x7f07016c;
    public static final int mintegral_reward_sound_close = 0x7f07016d;
    public static final int mintegral_reward_sound_open = 0x7f07016e;
    public static final int mintegral_reward_vast_end_close = 0x7f07016f;
    public static final int mintegral_reward_vast_end_ok = 0x7f070170;
    public static final int mintegral_video_common_alertview_bg = 0x7f070171;
    public static final int mintegral_video_common_alertview_cancel_bg = 0x7f070172;
    public static final int mintegral_video_common_alertview_cancel_bg_nor = 0x7f070173;
    public static final int mintegral_video_common_alertview_cancel_bg_pressed = 0x7f070174;
    public static final int mintegral_video_common_alertview_confirm_bg = 0x7f070175;
    public static final int mintegral_video_common_alertview_confirm_bg_nor = 0x7f070176;
    public static final int mintegral_video_common_alertview_confirm_bg_pressed = 0x7f070177;
    public static final int mintegral_video_common_full_star = 0x7f070178;
    public static final int mintegral_video_common_full_while_star = 0x7f070179;
    public static final int mintegral_video_common_half_star = 0x7f07017a;
    /**
     * A short name such as normal is a field of its own, separate from longer names ending in
     * _normal such as seekbar_thumb_normal at 0x7f070199. It sits after the gap that follows
     * 0x7f07017a, placed by its leading letters. The field pressed further down is likewise
     * distinct from every name that ends in _pressed.
     */
    public static final int normal = 0x7f070181;
    /**
     * The notification_ and notify_ names occupy 0x7f070182 through 0x7f07018d without a break,
     * twelve fields. A name that is a prefix of another sorts first, so notification_bg_low comes
     * before notification_bg_low_normal.
     */
    public static final int notification_action_background = 0x7f070182;
    public static final int notification_bg = 0x7f070183;
    public static final int notification_bg_low = 0x7f070184;
    public static final int notification_bg_low_normal = 0x7f070185;
    public static final int notification_bg_low_pressed = 0x7f070186;
    public static final int notification_bg_normal = 0x7f070187;
    public static final int notification_bg_normal_pressed = 0x7f070188;
    public static final int notification_icon_background = 0x7f070189;
    public static final int notification_template_icon_bg = 0x7f07018a;
    public static final int notification_template_icon_low_bg = 0x7f07018b;
    public static final int notification_tile_bg = 0x7f07018c;
    public static final int notify_panel_notification_icon_bg = 0x7f07018d;
    public static final int pressed = 0x7f07018e;
    /**
     * This value, 0x7f070192, follows pressed at 0x7f07018e, so 0x18f through 0x191 are
     * unassigned. From here, the selector_ and shape_ entries also step by more than one in
     * several places.
     */
    public static final int progress_loading = 0x7f070192;
    public static final int sdk_bg_ad_end_progress = 0x7f070193;
    public static final int sdk_bg_ad_progress = 0x7f070194;
    public static final int sdk_bg_draw_top = 0x7f070195;
    public static final int sdk_bg_popup_ad_progress = 0x7f070196;
    public static final int sdk_progress_download = 0x7f070197;
    public static final int seekbar_thumb = 0x7f070198;
    public static final int seekbar_thumb_normal = 0x7f070199;
    public static final int seekbar_thumb_pressed = 0x7f07019a;
    /**
     * The selector_ entries are spaced unevenly: 0x7f07019c, then 0x19d, 0x1a1, 0x1a8, 0x1ab and
     * 0x1ae, so the step between neighbours ranges from 1 to 7. Any table that pairs these values
     * with positions must store the constants themselves, not offsets from the first one.
     */
    public static final int selector_btn = 0x7f07019c;
    public static final int selector_btn_new = 0x7f07019d;
    public static final int selector_full_screen_button = 0x7f0701a1;
    public static final int selector_lock_button = 0x7f0701a8;
    public static final int selector_play_button = 0x7f0701ab;
    public static final int selector_read_task_tip = 0x7f0701ae;
    public static final int shape_back_bg = 0x7f0701b8;
    public static final int shape_play_bg = 0x7f0701c3;
    public static final int shape_standard_controller_top_bg = 0x7f0701c6;
    public static final int shape_stardard_controller_bottom_bg = 0x7f0701c7;
    public static final int shape_status_view_btn = 0x7f0701c8;
    /**
     * This value, 0x7f0701cf, comes after a step of 7 from shape_status_view_btn at 0x7f0701c8, so
     * six values between them are unassigned.
     */
    public static final int toast_bg = 0x7f0701cf;
    public static final int tooltip_frame_dark = 0x7f0701d0;
    public static final int tooltip_frame_light = 0x7f0701d1;
    /**
     * Start of the longest unbroken run: 96 fields from 0x7f0701d3 here to 0x7f070232 at
     * tt_white_lefterbackicon_titlebar_press (0x232 minus 0x1d3 is 0x5F, or 95, plus one). Names
     * that differ only by a suffix such as _press, _normal or _for_dark are still separate values,
     * each reached through its own field.
     */
    public static final int tt_ad_backup_bk = 0x7f0701d3;
    public static final int tt_ad_backup_bk2 = 0x7f0701d4;
    public static final int tt_ad_cover_btn_begin_bg = 0x7f0701d5;
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0701d6;
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f0701d7;
    public static final int tt_ad_logo = 0x7f0701d8;
    public static final int tt_ad_logo_background = 0x7f0701d9;
    public static final int tt_ad_logo_reward_full = 0x7f0701da;
    public static final int tt_ad_logo_small = 0x7f0701db;
    public static final int tt_ad_skip_btn_bg = 0x7f0701dc;
    public static final int tt_back_video = 0x7f0701dd;
    public static final int tt_backup_btn_1 = 0x7f0701de;
    public static final int tt_backup_btn_2 = 0x7f0701df;
    public static final int tt_browser_download_selector = 0x7f0701e0;
    public static final int tt_browser_progress_style = 0x7f0701e1;
    public static final int tt_circle_solid_mian = 0x7f0701e2;
    public static final int tt_close_move_detail = 0x7f0701e3;
    public static final int tt_close_move_details_normal = 0x7f0701e4;
    public static final int tt_close_move_details_pressed = 0x7f0701e5;
    public static final int tt_custom_dialog_bg = 0x7f0701e6;
    public static final int tt_detail_video_btn_bg = 0x7f0701e7;
    public static final int tt_dislike_bottom_seletor = 0x7f0701e8;
    public static final int tt_dislike_cancle_bg_selector = 0x7f0701e9;
    public static final int tt_dislike_icon = 0x7f0701ea;
    public static final int tt_dislike_icon2 = 0x7f0701eb;
    public static final int tt_dislike_middle_seletor = 0x7f0701ec;
    public static final int tt_dislike_top_bg = 0x7f0701ed;
    public static final int tt_dislike_top_seletor = 0x7f0701ee;
    public static final int tt_download_corner_bg = 0x7f0701ef;
    public static final int tt_draw_back_bg = 0x7f0701f0;
    public static final int tt_enlarge_video = 0x7f0701f1;
    public static final int tt_forward_video = 0x7f0701f2;
    public static final int tt_install_bk = 0x7f0701f3;
    public static final int tt_install_btn_bk = 0x7f0701f4;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0701f5;
    public static final int tt_leftbackicon_selector = 0x7f0701f6;
    public static final int tt_leftbackicon_selector_for_dark = 0x7f0701f7;
    public static final int tt_lefterbackicon_titlebar = 0x7f0701f8;
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0701f9;
    public static final int tt_lefterbackicon_titlebar_press = 0x7f0701fa;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0701fb;
    public static final int tt_mute = 0x7f0701fc;
    public static final int tt_mute_btn_bg = 0x7f0701fd;
    public static final int tt_new_pause_video = 0x7f0701fe;
    public static final int tt_new_pause_video_press = 0x7f0701ff;
    public static final int tt_new_play_video = 0x7f070200;
    public static final int tt_normalscreen_loading = 0x7f070201;
    public static final int tt_play_movebar_textpage = 0x7f070202;
    public static final int tt_playable_btn_bk = 0x7f070203;
    public static final int tt_playable_l_logo = 0x7f070204;
    public static final int tt_playable_progress_style = 0x7f070205;
    public static final int tt_refreshing_video_textpage = 0x7f070206;
    public static final int tt_refreshing_video_textpage_normal = 0x7f070207;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f070208;
    public static final int tt_reward_countdown_bg = 0x7f070209;
    public static final int tt_reward_dislike_icon = 0x7f07020a;
    public static final int tt_reward_full_new_bar_bg = 0x7f07020b;
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f07020c;
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f07020d;
    public static final int tt_reward_video_download_btn_bg = 0x7f07020e;
    public static final int tt_seek_progress = 0x7f07020f;
    public static final int tt_seek_thumb = 0x7f070210;
    public static final int tt_seek_thumb_fullscreen = 0x7f070211;
    public static final int tt_seek_thumb_fullscreen_press = 0x7f070212;
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f070213;
    public static final int tt_seek_thumb_normal = 0x7f070214;
    public static final int tt_seek_thumb_press = 0x7f070215;
    public static final int tt_shadow_btn_back = 0x7f070216;
    public static final int tt_shadow_btn_back_withoutnight = 0x7f070217;
    public static final int tt_shadow_fullscreen_top = 0x7f070218;
    public static final int tt_shadow_lefterback_titlebar = 0x7f070219;
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f07021a;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f07021b;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f07021c;
    public static final int tt_shrink_fullscreen = 0x7f07021d;
    public static final int tt_shrink_video = 0x7f07021e;
    public static final int tt_skip_text_bg = 0x7f07021f;
    public static final int tt_splash_mute = 0x7f070220;
    public static final int tt_splash_unmute = 0x7f070221;
    public static final int tt_star_empty_bg = 0x7f070222;
    public static final int tt_star_full_bg = 0x7f070223;
    public static final int tt_stop_movebar_textpage = 0x7f070224;
    public static final int tt_titlebar_close_drawable = 0x7f070225;
    public static final int tt_titlebar_close_for_dark = 0x7f070226;
    public static final int tt_titlebar_close_press = 0x7f070227;
    public static final int tt_titlebar_close_press_for_dark = 0x7f070228;
    public static final int tt_titlebar_close_seletor = 0x7f070229;
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f07022a;
    public static final int tt_unmute = 0x7f07022b;
    public static final int tt_video_black_desc_gradient = 0x7f07022c;
    public static final int tt_video_close_drawable = 0x7f07022d;
    public static final int tt_video_loading_progress_bar = 0x7f07022e;
    public static final int tt_video_progress_drawable = 0x7f07022f;
    public static final int tt_video_traffic_continue_play_bg = 0x7f070230;
    public static final int tt_white_lefterbackicon_titlebar = 0x7f070231;
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f070232;
    /**
     * Highest value in the class: 0x7f070241, or 2131165761 in decimal (2131165184 plus 0x241,
     * which is 577). It follows 0x7f070232 with 14 unassigned values between them. Of the 572
     * values from 0x7f070006 up to here, 429 are used by the fields of this class and 143 are not.
     * So a range check such as value >= 0x7f070006 && value <= 0x7f070241 does not prove that a
     * value names any field.
     */
    public static final int win_sdk_video_ad_bg = 0x7f070241;
}
