/*
 * Gives the subclass an empty preference screen, set during super.onCreate, for its own
 * preferences to be added to.
 */
package com.zalvabex.common.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The system UI screen's base: an empty screen for the subclass to fill.
 */
public abstract class BaseSystemUIActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));
	}
}
