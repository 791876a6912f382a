/*
 * Maps icon and image names in the mipmap resource type to integer IDs for Android's drawable
 * APIs, again as compile-time constants inlined into readers. Every value here has the 0x7f0d high
 * half rather than the layout class's 0x7f0b, so the type byte is what tells the two sets of
 * numbers apart.
 */
package com.ch.bubuduo1;

public final class R$mipmap {
    /**
     * The ic_action_ run is contiguous from 0x0039 to 0x0052, 26 values for 26 fields. The battery
     * levels line up with their names: level n times ten sits at 0x003b + n, so battery_50 is
     * 0x003b + 5 = 0x0040, yet callers should still read the field rather than compute it.
     */
    public static final int ic_action_arrow_back = 0x7f0d0039;
    public static final int ic_action_autorenew = 0x7f0d003a;
    public static final int ic_action_battery = 0x7f0d003b;
    public static final int ic_action_battery_10 = 0x7f0d003c;
    public static final int ic_action_battery_20 = 0x7f0d003d;
    public static final int ic_action_battery_30 = 0x7f0d003e;
    public static final int ic_action_battery_40 = 0x7f0d003f;
    public static final int ic_action_battery_50 = 0x7f0d0040;
    public static final int ic_action_battery_60 = 0x7f0d0041;
    public static final int ic_action_battery_70 = 0x7f0d0042;
    public static final int ic_action_battery_80 = 0x7f0d0043;
    public static final int ic_action_battery_90 = 0x7f0d0044;
    public static final int ic_action_brightness = 0x7f0d0045;
    public static final int ic_action_close = 0x7f0d0046;
    public static final int ic_action_fast_forward = 0x7f0d0047;
    public static final int ic_action_fast_rewind = 0x7f0d0048;
    public static final int ic_action_fullscreen = 0x7f0d0049;
    public static final int ic_action_fullscreen_exit = 0x7f0d004a;
    public static final int ic_action_lock_open = 0x7f0d004b;
    public static final int ic_action_lock_outline = 0x7f0d004c;
    public static final int ic_action_pause = 0x7f0d004d;
    public static final int ic_action_play = 0x7f0d004e;
    public static final int ic_action_play_arrow = 0x7f0d004f;
    public static final int ic_action_replay = 0x7f0d0050;
    public static final int ic_action_volume_off = 0x7f0d0051;
    public static final int ic_action_volume_up = 0x7f0d0052;
    /**
     * Jumps from 0x0052 to 0x0077, leaving 0x53 through 0x76, 36 values, unnamed.
     */
    public static final int ic_launcher = 0x7f0d0077;
    public static final int icon_status_play = 0x7f0d0098;
    /**
     * The sdk_ run fills 0x00e1 through 0x00fa without gaps, 26 fields; the five numbered
     * sdk_bg_app_no_icon_ entries occupy 0x00e4 to 0x00e8 in order.
     */
    public static final int sdk_ad_close = 0x7f0d00e1;
    public static final int sdk_arrow_left_color = 0x7f0d00e2;
    public static final int sdk_bg_apk_task_remain = 0x7f0d00e3;
    public static final int sdk_bg_app_no_icon_1 = 0x7f0d00e4;
    public static final int sdk_bg_app_no_icon_2 = 0x7f0d00e5;
    public static final int sdk_bg_app_no_icon_3 = 0x7f0d00e6;
    public static final int sdk_bg_app_no_icon_4 = 0x7f0d00e7;
    public static final int sdk_bg_app_no_icon_5 = 0x7f0d00e8;
    public static final int sdk_bg_download_task_title = 0x7f0d00e9;
    public static final int sdk_bg_download_task_top = 0x7f0d00ea;
    public static final int sdk_bg_usagestatus = 0x7f0d00eb;
    public static final int sdk_bg_usagestatus_klsj = 0x7f0d00ec;
    public static final int sdk_bg_usagestatus_ssp = 0x7f0d00ed;
    public static final int sdk_bg_usagestatus_tjh = 0x7f0d00ee;
    public static final int sdk_box_gold_icon = 0x7f0d00ef;
    public static final int sdk_close = 0x7f0d00f0;
    public static final int sdk_gold_icon_40px = 0x7f0d00f1;
    public static final int sdk_icon_download_blue = 0x7f0d00f2;
    public static final int sdk_icon_draw_video_close = 0x7f0d00f3;
    public static final int sdk_icon_usagestatus_close = 0x7f0d00f4;
    public static final int sdk_read_task_tip_no = 0x7f0d00f5;
    public static final int sdk_read_task_tip_yes = 0x7f0d00f6;
    public static final int sdk_reward_bg = 0x7f0d00f7;
    public static final int sdk_reward_coin = 0x7f0d00f8;
    public static final int sdk_reward_coin_no_text = 0x7f0d00f9;
    public static final int sdk_share_icon = 0x7f0d00fa;
}
