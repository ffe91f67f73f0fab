/*
 * Declares fourteen int constants with literal values. Java copies such constants into each class
 * that reads them when that class is compiled, so a changed number here reaches a caller only
 * after the caller is recompiled.
 */
package com.zalvabex.common;

public final class BoolRes{
	/**
	 * The first two fields are out of numeric order: display_stealth_mode is 2131689473 and
	 * sys_auto_save_pattern is 2131689472. Even so, the fourteen values fill 2131689472 through
	 * 2131689485 with no gaps.
	 */
	public static final int alp_pkey_display_stealth_mode_default = 2131689473;
	public static final int alp_pkey_sys_auto_save_pattern_default = 2131689472;
	public static final int default_lockscreen_enabled = 2131689474;
	public static final int default_sound_enabled = 2131689475;
	public static final int default_lock_sound_enabled = 2131689476;
	public static final int default_unlock_sound_enabled = 2131689477;
	public static final int default_shortcuts_enabled = 2131689478;
	public static final int default_notifications_enabled = 2131689479;
	public static final int default_swipe_pages_enabled = 2131689480;
	public static final int default_left_swipe_enabled = 2131689481;
	public static final int default_right_swipe_enabled = 2131689482;
	public static final int default_help_text_enabled = 2131689483;
	public static final int allow_rotation = 2131689484;
	public static final int config_use_builtin_crop_activity = 2131689485;
}
