/*
 * Creates and sets an empty preference screen, so a subclass's onCreate, after calling super, can
 * add preferences straight to it.
 */
package com.zalvabex.common.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The personality screen's base: an empty screen for the subclass to fill.
 */
public abstract class BasePersonalityActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));
	}
}
