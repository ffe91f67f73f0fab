/*
 * Base launcher screen whose order of steps matters. onCreate sets an empty preference screen,
 * builds the ads and stores the purchase state. The subclass fills the screen in its own onCreate,
 * and onPostCreate then binds the "shortcuts_enabled" switch, which must be in that screen.
 * onResume resyncs the switch and tells the ads, and back goes to the ads first.
 */
package com.zalvabex.common.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.TwoStatePreference;

import com.android.vending.billing.InAppBilling;
import com.zalvabex.sony.R;

/**
 * The launcher screen's base: the shortcuts switch ("shortcuts_enabled" in the subclass's screen),
 * the screens' transition, the ads, and the ads-free purchase as billing answers it.
 */
public abstract class BaseMainActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener
{
	protected TwoStatePreference shortcutPreference;

	private AdManager adManager;

	protected abstract String getLicenseKey();

	protected abstract String getAdsFreeProductId();

	protected abstract String getAppKey();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// An empty screen that the subclass adds to; findPreference in onPostCreate searches it.
		setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));
		adManager = AdManager.getAdManager(this);
		// Billing is asked on every create, and its answer overwrites the stored ads-free flag.
		adManager.onPurchaseStateChanged(new InAppBilling(this, getLicenseKey()).isPurchased(getAdsFreeProductId()));
	}

	/**
	 * Binds the shortcuts switch once the subclass has loaded its own screen in onCreate.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// The key must be in the subclass's screen; if it is missing, this is null.
		shortcutPreference = (TwoStatePreference) findPreference("shortcuts_enabled");
		shortcutPreference.setOnPreferenceChangeListener(this);
		shortcutPreference.setOnPreferenceClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The shortcut screen's own switch may have changed it.
		shortcutPreference.setChecked(CommonSettings.isShortcutEnabled(this));
		adManager.onActivityResume();
	}

	@Override
	public void onBackPressed()
	{
		// A true from the ads means they took the press, and the activity stays open.
		if (!adManager.onBackPressed())
			super.onBackPressed();
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// Accepting every change lets the switch store its new value.
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// false leaves the click to the preference's default handling.
		return false;
	}

	protected void startSettingsActivity(Intent intent)
	{
		startActivity(intent);
		// Plays push_right_in on the new screen and empty on this one; FragmentHostActivity.finish
		// plays the matching exit.
		overridePendingTransition(R.anim.push_right_in, R.anim.empty);
	}
}
