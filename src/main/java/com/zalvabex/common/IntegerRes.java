/*
 * Ten int constants numbered 2131296256 through 2131296265, one apart in source order, so each
 * field equals 2131296256 plus its zero-based position. For example, anim_duration, the tenth
 * field, is 2131296265.
 */
package com.zalvabex.common;

public final class IntegerRes {
	public static final int pincode_anim_shake_duration = 2131296256;
	public static final int alp_pkey_display_min_wired_dots_default = 2131296257;
	public static final int alp_pkey_display_max_retry_default = 2131296258;
	public static final int alp_pkey_display_captcha_wired_dots_default = 2131296259;
	/**
	 * default_clock_size_factor_x10 and default_date_size_factor_x10 are adjacent, at 2131296260
	 * and 2131296261.
	 */
	public static final int default_clock_size_factor_x10 = 2131296260;
	public static final int default_date_size_factor_x10 = 2131296261;
	public static final int activity_anim_duration = 2131296262;
	public static final int config_maxNumberOfPageIndicatorsToShow = 2131296263;
	public static final int keyguard_appwidget_picker_cols = 2131296264;
	public static final int anim_duration = 2131296265;
}
