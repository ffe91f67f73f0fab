/*
 * Names thirty-four distinct int constants spanning 2130968576 to 2130968614, declared out of
 * numeric order. The numbers 2130968601, 2130968603, 2130968609, 2130968610 and 2130968613 are not
 * used here. The class is final, stateless and has no methods, and callers compile these numbers
 * in directly.
 */
package com.zalvabex.common;

public final class LayoutRes {
	public static final int pin_security_view = 2130968604;
	/**
	 * alp_lock_pattern_activity and its _land variant are separate, adjacent numbers (2130968579
	 * and 2130968580), and nothing in this class ties one to the other.
	 */
	public static final int alp_lock_pattern_activity = 2130968579;
	public static final int alp_lock_pattern_activity_land = 2130968580;
	public static final int activity_builtin_wallpaper_select = 2130968577;
	public static final int shortcut_item = 2130968607;
	public static final int keyguard_page_indicator_marker = 2130968595;
	public static final int shortcut_main = 2130968608;
	public static final int volume_panel = 2130968612;
	public static final int pincode_keyboard = 2130968605;
	public static final int keyguard_shortcut_item = 2130968597;
	public static final int value_adjuster_dialog = 2130968611;
	public static final int lockscreen = 2130968600;
	public static final int activity_crop = 2130968578;
	public static final int seekbar_dialog = 2130968606;
	public static final int dialog_color_picker = 2130968587;
	public static final int config_main = 2130968585;
	public static final int layout_app_select = 2130968599;
	public static final int keyguard_secured_view = 2130968596;
	public static final int font_size_dialog = 2130968588;
	public static final int keyguard_status_area = 2130968598;
	public static final int crop_actionbar = 2130968586;
	public static final int keyguard_message_area = 2130968594;
	public static final int keyguard_appwidget_item = 2130968592;
	public static final int keyguard_appwidget_picker_layout = 2130968593;
	public static final int wallpaper_item = 2130968614;
	public static final int fragment_activity = 2130968589;
	public static final int home_chooser_main = 2130968590;
	/**
	 * activity_all_apps has the lowest value, 2130968576, although it sits near the end, while
	 * wallpaper_item has the highest at 2130968614.
	 */
	public static final int activity_all_apps = 2130968576;
	public static final int app_select_item = 2130968583;
	public static final int app_item_expanded = 2130968582;
	public static final int app_item = 2130968581;
	public static final int missed_event_item = 2130968602;
	public static final int broadcast_item = 2130968584;
	/**
	 * home_item, declared last, is 2130968591, which is one above home_chooser_main at 2130968590.
	 */
	public static final int home_item = 2130968591;

}
