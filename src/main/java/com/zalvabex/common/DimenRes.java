/*
 * Maps fifty-one names to int values numbered 2131427328 through 2131427378, one apart in source
 * order, so each field's number is 2131427328 plus its zero-based position. The class has no
 * methods and no mutable state. Because the fields are compile-time constants, code that reads
 * them keeps the number it was compiled with until it is rebuilt.
 */
package com.zalvabex.common;

public final class DimenRes {
	public static final int pincode_pin_dot_size = 2131427328;
	public static final int alp_lockpatternview_size = 2131427329;
	public static final int alp_separator_size = 2131427330;
	public static final int appwidget_preview_width = 2131427331;
	public static final int appwidget_preview_height = 2131427332;
	public static final int keyguard_appwidget_picker_margin_left = 2131427333;
	public static final int keyguard_appwidget_picker_margin_right = 2131427334;
	/**
	 * keyguard_cell_width and keyguard_cell_height have separate _land and _port variants below,
	 * numbered 2131427338 to 2131427341, each with its own value. Choosing among them is left to
	 * whatever reads these fields.
	 */
	public static final int keyguard_cell_width = 2131427335;
	public static final int keyguard_cell_height = 2131427336;
	public static final int app_icon_size = 2131427337;
	public static final int keyguard_cell_width_land = 2131427338;
	public static final int keyguard_cell_width_port = 2131427339;
	public static final int keyguard_cell_height_land = 2131427340;
	public static final int keyguard_cell_height_port = 2131427341;
	public static final int kg_status_line_font_right_margin = 2131427342;
	public static final int status_bar_height = 2131427343;
	public static final int keyguard_lockscreen_application_shortcut_padding_width = 2131427344;
	public static final int keyguard_lockscreen_application_shortcut_icon_width = 2131427345;
	public static final int keyguard_lockscreen_application_shortcut_icon_height = 2131427346;
	public static final int keyguard_lockscreen_application_shortcut_badge_fontsize_default = 2131427347;
	public static final int keyguard_lockscreen_application_shortcut_badge_fontsize_small = 2131427348;
	public static final int keyguard_lockscreen_application_shortcut_badge_icon_centerXOffset = 2131427349;
	public static final int keyguard_lockscreen_application_shortcut_badge_icon_topToTopOffset = 2131427350;
	public static final int keyguard_lockscreen_application_shortcut_margin_bottom = 2131427351;
	public static final int shortcut_config_switch_margin_right = 2131427352;
	public static final int keyguard_lockscreen_show_statusbar_height = 2131427353;
	/**
	 * The two show_statusbar_slot constants and the three keyguard_swipe_notification constants
	 * below have distinct numbers even where their suffixes match. For example,
	 * show_statusbar_slot_velocity is 2131427354, while keyguard_swipe_notification_slot_velocity
	 * is 2131427358.
	 */
	public static final int show_statusbar_slot_velocity = 2131427354;
	public static final int show_statusbar_slot_distance = 2131427355;
	public static final int keyguard_status_bottom_padding = 2131427356;
	public static final int keyguard_swipe_notification_velocity = 2131427357;
	public static final int keyguard_swipe_notification_slot_velocity = 2131427358;
	public static final int keyguard_swipe_notification_slot_distance = 2131427359;
	public static final int keyguard_appwidget_picker_max_width = 2131427360;
	public static final int keyguard_cell_max_gap = 2131427361;
	public static final int keyguard_cell_width_gap = 2131427362;
	public static final int keyguard_cell_height_gap = 2131427363;
	/**
	 * The four paged_view_padding sides run left, top, right, bottom at 2131427364 to 2131427367,
	 * one apart in that order.
	 */
	public static final int paged_view_padding_left = 2131427364;
	public static final int paged_view_padding_top = 2131427365;
	public static final int paged_view_padding_right = 2131427366;
	public static final int paged_view_padding_bottom = 2131427367;
	public static final int paged_view_space = 2131427368;
	public static final int action_bar_switch_padding = 2131427369;
	public static final int default_battery_font_size = 2131427370;
	public static final int preview_margin = 2131427371;
	public static final int shadow_margin = 2131427372;
	public static final int crop_min_side = 2131427373;
	public static final int crop_touch_tolerance = 2131427374;
	public static final int wp_selector_dash_length = 2131427375;
	public static final int wp_selector_off_length = 2131427376;
	public static final int crop_indicator_size = 2131427377;
	/**
	 * As the last field, activity_horizontal_margin holds the top number, 2131427378. The next
	 * higher block in this document starts at 2131558400, so 2131427379 is not used by any
	 * constant shown here.
	 */
	public static final int activity_horizontal_margin = 2131427378;
}
