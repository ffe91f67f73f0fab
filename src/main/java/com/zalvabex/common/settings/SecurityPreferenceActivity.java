/*
 * Static readers for the security keys in the shared preferences of CommonSettings, plus a screen
 * built from R.xml.security_settings.
 */
package com.zalvabex.common.settings;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.zalvabex.sony.R;

/**
 * The security settings: whether an unlock is checked, by pattern (1) or PIN (2), and the secret.
 * The pattern is kept as the grid's cells 1 to 9 in drawing order, the PIN as four digits.
 */
public class SecurityPreferenceActivity extends PreferenceActivity
{
	public static boolean isSecurityEnabled(Context context)
	{
		// Security is off until the user turns it on.
		return CommonSettings.preferences(context).getBoolean("security_enabled", false);
	}

	public static int getSecurityType(Context context)
	{
		// A list preference stores the type as a string, "1" when unset. A value that is not a
		// number throws NumberFormatException.
		return Integer.parseInt(CommonSettings.preferences(context).getString("security_type", "1"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.security_settings);
	}
}
