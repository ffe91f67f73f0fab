/*
 * Each swipe getter falls back to a boolean resource, and each setter commits to the preferences
 * of CommonSettings at once. adsDisabled is a plain static held in memory.
 */
package com.zalvabex.common.settings;

import android.content.Context;

import com.zalvabex.sony.R;

/**
 * Swipe pages, background and ads settings, in the store of CommonSettings.
 */
public class SettingsStore
{
	/**
	 * Not stored in preferences, so it starts false in every process.
	 */
	public static boolean adsDisabled;

	public static boolean isSwipePagesEnabled(Context context)
	{
		return CommonSettings.preferences(context).getBoolean("swipe_pages",
				context.getResources().getBoolean(R.bool.default_swipe_pages_enabled));
	}

	public static void setSwipePagesEnabled(Context context, boolean enabled)
	{
		CommonSettings.preferences(context).edit().putBoolean("swipe_pages", enabled).commit();
	}

	public static boolean isLeftSwipeEnabled(Context context)
	{
		return CommonSettings.preferences(context).getBoolean("left_swipe",
				context.getResources().getBoolean(R.bool.default_left_swipe_enabled));
	}

	public static void setLeftSwipeEnabled(Context context, boolean enabled)
	{
		CommonSettings.preferences(context).edit().putBoolean("left_swipe", enabled).commit();
	}

	public static boolean isRightSwipeEnabled(Context context)
	{
		return CommonSettings.preferences(context).getBoolean("right_swipe",
				context.getResources().getBoolean(R.bool.default_right_swipe_enabled));
	}

	public static void setRightSwipeEnabled(Context context, boolean enabled)
	{
		CommonSettings.preferences(context).edit().putBoolean("right_swipe", enabled).commit();
	}

	/**
	 * 0 shows the wallpaper behind the particle effect, 1 a snapshot of the effect itself. A list
	 * preference keeps it as a string.
	 */
	public static int getBackgroundMode(Context context)
	{
		// Defaults to "0" when unset. A stored value that is not a number throws
		// NumberFormatException.
		return Integer.parseInt(CommonSettings.preferences(context).getString("background_mode", "0"));
	}
}
