/*
 * Holds nineteen public static final int constants whose values run from 2131361792 through
 * 2131361810, one apart in declared order. There are no methods or state, so callers only read
 * these fields, and each caller has the numbers fixed into it when it is compiled.
 */
package com.zalvabex.common;

public final class ArrayRes{
	public static final int pincode_anim_shake_vibrate_pattern = 2131361792;
	public static final int lockscreen_wallpaper_entries = 2131361793;
	public static final int carrier_text_entries = 2131361794;
	public static final int stream_type_entries = 2131361795;
	public static final int screen_time_out_entries = 2131361796;
	public static final int clock_font_entries = 2131361797;
	public static final int date_font_entries = 2131361798;
	public static final int date_display_entries = 2131361799;
	public static final int owner_info_entries = 2131361800;
	/**
	 * Each *_entries field has a *_values partner with the same prefix, but the gap between them
	 * varies: lockscreen_wallpaper goes from 2131361793 to 2131361801, while carrier_text goes
	 * from 2131361794 to 2131361804.
	 */
	public static final int lockscreen_wallpaper_values = 2131361801;
	public static final int lockscreen_wallpaper_ex_entries = 2131361802;
	public static final int lockscreen_wallpaper_ex_values = 2131361803;
	public static final int carrier_text_values = 2131361804;
	public static final int stream_type_values = 2131361805;
	public static final int screen_time_out_values = 2131361806;
	public static final int clock_font_values = 2131361807;
	public static final int date_font_values = 2131361808;
	public static final int date_display_values = 2131361809;
	public static final int owner_info_values = 2131361810;
}
