/*
 * Static getters and setters over one SharedPreferences file, the package name plus
 * "_preferences", which is the name PreferenceManager gives default preferences. Most defaults
 * come from boolean resources, so a product changes them there. Setters commit at once.
 */
package com.zalvabex.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvabex.sony.R;

/**
 * Settings shared by the lock screens. They are kept in the app's default preferences, where the
 * settings screens keep their own values, and read with MODE_MULTI_PROCESS since the lock screen
 * runs in a process of its own.
 */
public class CommonSettings
{
	static SharedPreferences preferences(Context context)
	{
		// Every reader and writer of the lock screen's settings goes through this one call, so all
		// of them see the same file.
		return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
	}

	public static boolean isBatteryInfoEnabled(Context context)
	{
		return preferences(context).getBoolean("battery_info", true);
	}

	/**
	 * The unlock hint of the lock page.
	 */
	public static boolean isHelpTextEnabled(Context context)
	{
		return preferences(context).getBoolean("help_text_enabled",
				context.getResources().getBoolean(R.bool.default_help_text_enabled));
	}

	/**
	 * The shortcuts of the top slider, and the music controls with them.
	 */
	public static boolean isShortcutEnabled(Context context)
	{
		return preferences(context).getBoolean("shortcuts_enabled",
				context.getResources().getBoolean(R.bool.default_shortcuts_enabled));
	}

	public static void setShortcutEnabled(Context context, boolean enabled)
	{
		// commit rather than apply, so the write is on disk before another process reads it.
		preferences(context).edit().putBoolean("shortcuts_enabled", enabled).commit();
	}

	public static int getMusicControl(Context context)
	{
		// 0 when the mode was never set.
		return preferences(context).getInt("music_control_mode", 0);
	}

	public static void setMusicControl(Context context, int mode)
	{
		preferences(context).edit().putInt("music_control_mode", mode).commit();
	}
}
