/*
 * Eight int constants numbered 2131230720 through 2131230727 in source order. Because they are
 * static final with constant initializers, they can serve as switch case labels and are copied
 * into callers at compile time.
 */
package com.zalvabex.common;

public final class ColorRes{
	public static final int pincode_keyboard_item_color = 2131230720;
	public static final int pincode_keyboard_item_focused_color = 2131230721;
	public static final int alp_pattern_path_light = 2131230722;
	public static final int alp_pattern_path_dark = 2131230723;
	public static final int font_color_default = 2131230724;
	public static final int crop_shadow_color = 2131230725;
	public static final int crop_shadow_wp_color = 2131230726;
	public static final int crop_wp_markers = 2131230727;
}
