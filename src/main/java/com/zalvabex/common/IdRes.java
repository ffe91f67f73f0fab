/*
 * Declares ninety-two int values between 2131558400 and 2131558530, all distinct and listed out of
 * numeric order, with no methods or state. Each one is a compile-time constant, so it can label a
 * switch case directly. An edit to a number reaches a caller only after that caller is recompiled.
 */
package com.zalvabex.common;

public final class IdRes {
	public static final int shortcut_item_root = 2131558505;
	public static final int active = 2131558503;
	public static final int inactive = 2131558502;
	public static final int unlock_layer = 2131558512;
	public static final int all_apps_list = 2131558458;
	public static final int drop_target = 2131558515;
	/**
	 * pincode_keyboard_clr and pincode_keyboard_del (2131558417 and 2131558418) come directly
	 * after pincode_keyboard_9 at 2131558416. A range check from pincode_keyboard_0 to
	 * pincode_keyboard_9 therefore leaves both of them out.
	 */
	public static final int pincode_keyboard_clr = 2131558417;
	public static final int pincode_keyboard_del = 2131558418;
	public static final int loading = 2131558464;
	/**
	 * The ten digit keys are consecutive, so digit d maps to pincode_keyboard_0 + d. For example,
	 * digit 7 is 2131558407 + 7 = 2131558414, which is the value of pincode_keyboard_7.
	 */
	public static final int pincode_keyboard_0 = 2131558407;
	public static final int pincode_keyboard_1 = 2131558408;
	public static final int pincode_keyboard_2 = 2131558409;
	public static final int pincode_keyboard_3 = 2131558410;
	public static final int pincode_keyboard_4 = 2131558411;
	public static final int pincode_keyboard_5 = 2131558412;
	public static final int pincode_keyboard_6 = 2131558413;
	public static final int pincode_keyboard_7 = 2131558414;
	public static final int pincode_keyboard_8 = 2131558415;
	public static final int pincode_keyboard_9 = 2131558416;
	public static final int mainView = 2131558461;
	public static final int mainPanel = 2131558462;
	public static final int cropView = 2131558463;
	public static final int alp_viewgroup_footer_divider = 2131558467;
	public static final int pincode_pin_dot_group = 2131558401;
	/**
	 * pincode_user_message holds the lowest number here, 2131558400. It is followed by
	 * pincode_pin_dot_group at 2131558401 and pincode_keyboard at 2131558406, which is declared
	 * further down.
	 */
	public static final int pincode_user_message = 2131558400;
	public static final int alp_viewgroup_footer = 2131558468;
	public static final int alp_textview_info = 2131558465;
	public static final int keyguard_host_view = 2131558513;
	/**
	 * The four pin dots are consecutive from 2131558402, so dot k (for k from 1 to 4) is
	 * pincode_pin_dot_1 + k minus 1. For example, dot 4 is 2131558402 + 3 = 2131558405.
	 */
	public static final int pincode_pin_dot_1 = 2131558402;
	public static final int pincode_pin_dot_2 = 2131558403;
	public static final int pincode_pin_dot_3 = 2131558404;
	public static final int pincode_pin_dot_4 = 2131558405;
	public static final int tag_serial_number = 2131558420;
	public static final int tag_source = 2131558419;
	public static final int pincode_keyboard = 2131558406;
	public static final int list_pager = 2131558459;
	public static final int app_item_main = 2131558471;
	public static final int alp_button_confirm = 2131558470;
	public static final int alp_button_cancel = 2131558469;
	public static final int app_item_main_icon = 2131558472;
	public static final int app_item_main_state = 2131558473;
	public static final int app_item_main_name = 2131558474;
	public static final int app_item_expanded_stub = 2131558475;
	public static final int alp_view_lock_pattern = 2131558466;
	public static final int gv = 2131558460;
	public static final int app_item_expanded = 2131558476;
	public static final int file_icon = 2131558479;
	public static final int file_name = 2131558480;
	public static final int app_item_expanded_gp = 2131558478;
	public static final int app_item_expanded_desp = 2131558477;
	public static final int event_item = 2131558481;
	public static final int name = 2131558484;
	public static final int icon = 2131558482;
	public static final int event_time = 2131558485;
	public static final int message = 2131558486;
	public static final int date = 2131558452;
	public static final int name_time = 2131558483;
	public static final int label = 2131558498;
	public static final int font_size = 2131558495;
	public static final int fragment_container = 2131558496;
	public static final int drag_layer = 2131558514;
	public static final int list_view = 2131558497;
	public static final int layout_root = 2131558499;
	public static final int widget_list = 2131558500;
	public static final int keyguard_message_area = 2131558501;
	public static final int shortcut_container = 2131558524;
	public static final int value = 2131558523;
	/**
	 * seekbar (2131558494) and seek_bar (2131558525) differ only by an underscore but are separate
	 * numbers. Using one in place of the other still compiles but yields a different identifier.
	 */
	public static final int seekbar = 2131558494;
	public static final int seek_bar = 2131558525;
	public static final int hex_val = 2131558491;
	public static final int new_color_panel = 2131558493;
	public static final int old_color_panel = 2131558492;
	public static final int text_hex_wrapper = 2131558490;
	public static final int keyguard_security_view = 2131558504;
	public static final int content_view = 2131558510;
	public static final int AdLinearLayout = 2131558487;
	public static final int filtershow_done = 2131558488;
	public static final int keyguard_show_statusbar_view = 2131558519;
	public static final int keyguard_paged_view = 2131558516;
	public static final int foreground_layer = 2131558518;
	public static final int wallpaper = 2131558511;
	public static final int progress_bar = 2131558508;
	public static final int root_view = 2131558509;
	public static final int page_indicator = 2131558517;
	public static final int color_picker_view = 2131558489;
	public static final int keyguard_status_area = 2131558506;
	/**
	 * The wallpaper_item ids fill 2131558526 to 2131558530 in the numeric order action, image,
	 * using, state, progress, which is not the order they are declared in.
	 */
	public static final int wallpaper_item_image = 2131558527;
	public static final int wallpaper_item_using = 2131558528;
	public static final int wallpaper_item_progress = 2131558530;
	public static final int wallpaper_item_state = 2131558529;
	public static final int wallpaper_item_action = 2131558526;
	/**
	 * alarm_status is declared last with the value 2131558507, while the highest number in the
	 * class is wallpaper_item_progress at 2131558530.
	 */
	public static final int alarm_status = 2131558507;
}
