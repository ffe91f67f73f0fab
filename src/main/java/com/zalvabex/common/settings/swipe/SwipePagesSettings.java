/*
 * Preference fragment with a master switch for swipe pages and two checkboxes for left and right
 * swipe. Each change is written straight to SettingsStore. onCreate inflates the screen and fills
 * the checkboxes from stored values, and onResume syncs the switch. onSwitchChanged saves the
 * master flag and greys out both checkboxes while it is off.
 */
package com.zalvabex.common.settings.swipe;

import android.app.Activity;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.zalvabex.common.XmlRes;
import com.zalvabex.common.settings.SettingsStore;
import com.zalvabex.common.settings.SwitchablePreferenceFragment;

public class SwipePagesSettings extends SwitchablePreferenceFragment
{
	private CheckBoxPreference leftSwipePreference;
	private CheckBoxPreference rightSwipePreference;

	@Override
	protected void onSwitchChanged(final boolean enabled)
	{
		// The checkboxes are only disabled when the switch goes off, not unchecked, so their
		// stored left and right choices survive a toggle.
		super.onSwitchChanged(enabled);

		SettingsStore.setSwipePagesEnabled(this.getActivity(), enabled);
		leftSwipePreference.setEnabled(enabled);
		rightSwipePreference.setEnabled(enabled);
	}

	@Override
	public void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);

		Activity activity = this.getActivity();

		// Inflation has to come first, because findPreference only finds keys that come from the
		// loaded resource.
		addPreferencesFromResource(XmlRes.swipe_pages_settings);
		leftSwipePreference = (CheckBoxPreference)findPreference("left_swipe");

		leftSwipePreference.setChecked(SettingsStore.isLeftSwipeEnabled(activity));
		leftSwipePreference.setEnabled(SettingsStore.isSwipePagesEnabled(activity));

		rightSwipePreference = (CheckBoxPreference)findPreference("right_swipe");

		rightSwipePreference.setChecked(SettingsStore.isRightSwipeEnabled(activity));
		rightSwipePreference.setEnabled(SettingsStore.isSwipePagesEnabled(activity));
	}

	@Override
	public boolean onPreferenceTreeClick(final PreferenceScreen preferenceScreen, final Preference preference)
	{
		Activity activity = this.getActivity();

		// Identity comparison works because the fields hold the exact instances found in onCreate.
		// The checkbox has already toggled itself by the time this runs, so isChecked gives the
		// new value.
		if (preference == leftSwipePreference)
		{
			SettingsStore.setLeftSwipeEnabled(activity, leftSwipePreference.isChecked());
		}
		else if (preference == rightSwipePreference)
		{
			SettingsStore.setRightSwipeEnabled(activity, rightSwipePreference.isChecked());
		}

		// Returning false leaves the click not consumed.
		return false;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The switch is read again on each resume, so it shows changes made while the fragment was
		// hidden.
		this.setSwitchChecked(SettingsStore.isSwipePagesEnabled(this.getActivity()));
	}
}
