/*
 * Lists ninety-two int values between 2130837504 and 2130837651, checked to be all distinct,
 * declared in no numeric order and leaving unused numbers between them. Like the constant holders
 * beside it, the class is final, has only public static final fields with literal values, and
 * carries no state and no required call order. Any code that reads a field has the number built in
 * when that code is compiled.
 */
package com.zalvabex.common;

public final class DrawableRes {
	/**
	 * missed_call (2130837590), missed_eventbg (2130837591) and missed_mms (2130837592) are
	 * consecutive numbers, even though the three are declared far apart.
	 */
	public static final int missed_call = 2130837590;
	/**
	 * The app_icon group runs from 2130837528 through 2130837539 but not in declared order.
	 * galaxy_note3 is 2130837529, below galaxy_s3 at 2130837530, and lg_dewdrop (2130837534) is
	 * below lg_particle (2130837535).
	 */
	public static final int app_icon_galaxy = 2130837528;
	public static final int app_icon_galaxy_s3 = 2130837530;
	public static final int app_icon_galaxy_note3 = 2130837529;
	public static final int app_icon_galaxy_s4 = 2130837531;
	public static final int app_icon_galaxy_s5 = 2130837532;
	public static final int app_icon_lg_crystal = 2130837533;
	public static final int app_icon_lg_particle = 2130837535;
	public static final int app_icon_lg_dewdrop = 2130837534;
	public static final int app_icon_lg_ripple = 2130837536;
	public static final int app_icon_lg_whitehole = 2130837537;
	public static final int app_icon_optimus = 2130837538;
	public static final int app_icon_xperia = 2130837539;
	public static final int homescreen_menu_noti_bg = 2130837572;
	public static final int crop_button_background = 2130837562;
	public static final int crop_button_selected_background = 2130837563;
	public static final int crop_background_new = 2130837561;
	public static final int crop_tiled_background = 2130837564;
	public static final int image_wallpaper_state_indicator_drawable = 2130837580;
	public static final int wallpaper_using_indicator = 2130837645;
	public static final int wallpaper_item_bg = 2130837631;
	public static final int wallpaper_state_indicator_bg = 2130837636;
	public static final int wallpaper_state_indicator_downloaded = 2130837637;
	public static final int wallpaper_state_indicator_downloading = 2130837638;
	/**
	 * The four downloading frames are consecutive, so frame n equals
	 * wallpaper_state_indicator_downloading_frame_0 + n for n from 0 to 3. For example, frame_2 is
	 * 2130837639 + 2 = 2130837641.
	 */
	public static final int wallpaper_state_indicator_downloading_frame_0 = 2130837639;
	public static final int wallpaper_state_indicator_downloading_frame_1 = 2130837640;
	public static final int wallpaper_state_indicator_downloading_frame_2 = 2130837641;
	public static final int wallpaper_state_indicator_downloading_frame_3 = 2130837642;
	public static final int wallpaper_state_indicator_undownloaded = 2130837643;
	public static final int aosp_background_holo_dark = 2130837519;
	public static final int aosp_background_holo_light = 2130837520;
	/**
	 * These five aosp_indicator numbers do not follow the declared order: blue point area is
	 * 2130837525, red drag is 2130837524, green drag is 2130837523, red point area is 2130837527
	 * and green point area is 2130837526.
	 */
	public static final int aosp_indicator_code_lock_point_area_blue_holo = 2130837525;
	public static final int aosp_indicator_code_lock_drag_direction_red_up = 2130837524;
	public static final int aosp_indicator_code_lock_drag_direction_green_up = 2130837523;
	public static final int aosp_indicator_code_lock_point_area_red_holo = 2130837527;
	public static final int aosp_indicator_code_lock_point_area_green_holo = 2130837526;
	public static final int aosp_dialog_full_holo_dark = 2130837521;
	public static final int menu_save_photo = 2130837589;
	public static final int ic_menu_savephoto = 2130837574;
	public static final int broadcast = 2130837554;
	public static final int camera_crop = 2130837555;
	public static final int missed_eventbg = 2130837591;
	public static final int app_item_expanded_gp_bg = 2130837540;
	public static final int keyguard_page_bouncer = 2130837585;
	/**
	 * The keyguard_add_widget family spans 2130837581 to 2130837584: the bare name (declared much
	 * later) is 2130837581, disabled is 2130837582, normal is 2130837583 and pressed is
	 * 2130837584.
	 */
	public static final int keyguard_add_widget_normal = 2130837583;
	public static final int keyguard_add_widget_pressed = 2130837584;
	public static final int keyguard_add_widget_disabled = 2130837582;
	public static final int alp_ic_action_lockpattern_dark = 2130837515;
	public static final int missed_mms = 2130837592;
	public static final int shortcut_remove = 2130837618;
	public static final int aosp_dialog_full_holo_light = 2130837522;
	public static final int ic_menu_savephoto_disabled = 2130837575;
	public static final int pincode_keyboard_button = 2130837598;
	/**
	 * pincode_pin_dot_empty and pincode_pin_dot_has_digit are adjacent, 2130837599 and 2130837600,
	 * and follow directly after pincode_keyboard_button at 2130837598.
	 */
	public static final int pincode_pin_dot_empty = 2130837599;
	public static final int pincode_pin_dot_has_digit = 2130837600;
	public static final int appwidget_item_bg = 2130837544;
	public static final int appwidget_item_bg_normal = 2130837545;
	public static final int appwidget_item_bg_pressed = 2130837546;
	public static final int keyguard_widget_camera_icon = 2130837587;
	public static final int keyguard_widget_camera_bg = 2130837586;
	public static final int ic_lock_idle_alarm = 2130837573;
	public static final int alp_btn_group_disabled_holo_dark = 2130837511;
	public static final int alp_indicator_code_lock_point_area_default_holo_dark = 2130837517;
	public static final int alp_btn_code_lock_default_holo_dark = 2130837507;
	public static final int alp_btn_code_lock_touched_holo_light = 2130837510;
	public static final int alp_code_lock_left = 2130837513;
	public static final int alp_indicator_code_lock_point_area_default_holo_light = 2130837518;
	public static final int ic_pageindicator_current = 2130837576;
	public static final int list_pressed_holo_light = 2130837588;
	public static final int divider_horizontal_holo_light = 2130837567;
	public static final int add_shortcut = 2130837505;
	public static final int keyguard_add_widget = 2130837581;
	public static final int shortcut_icon_add_press = 2130837617;
	public static final int alp_code_lock_bottom = 2130837512;
	public static final int shortcut_icon_add = 2130837616;
	public static final int alp_btn_code_lock_touched_holo_dark = 2130837509;
	public static final int geometry_shadow = 2130837568;
	public static final int ic_volume = 2130837578;
	/**
	 * actionbar_translucent holds the lowest number in the class, 2130837504, though it is
	 * declared late. The highest, 2130837651, is widget_resize_handle_top, which is not the last
	 * field.
	 */
	public static final int actionbar_translucent = 2130837504;
	public static final int app_item_main_state_installed = 2130837541;
	public static final int app_item_selector_bg = 2130837542;
	public static final int ic_pageindicator_default = 2130837577;
	public static final int app_new = 2130837543;
	public static final int alp_btn_code_lock_default_holo_light = 2130837508;
	public static final int alp_ic_action_lockpattern_light = 2130837516;
	public static final int all_apps_goto_gp = 2130837506;
	public static final int alp_code_lock_top = 2130837514;
	public static final int widget_resize_frame_holo = 2130837647;
	/**
	 * The four resize handles occupy 2130837648 to 2130837651 in the numeric order bottom, left,
	 * right, top, which differs from their declared order of left, right, top, bottom.
	 */
	public static final int widget_resize_handle_left = 2130837649;
	public static final int widget_resize_handle_right = 2130837650;
	public static final int widget_resize_handle_top = 2130837651;
	public static final int widget_resize_handle_bottom = 2130837648;
}
