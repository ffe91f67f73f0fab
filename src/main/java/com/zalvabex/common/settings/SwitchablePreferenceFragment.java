/*
 * Forwards onToggleChanged to onSwitchChanged and setSwitchChecked to setToggleChecked, adding no
 * logic.
 */
package com.zalvabex.common.settings;

/**
 * ToggleSettingsFragment under the names the swipe pages screen uses.
 */
public abstract class SwitchablePreferenceFragment extends ToggleSettingsFragment
{
	@Override
	protected void onToggleChanged(boolean checked)
	{
		onSwitchChanged(checked);
	}

	protected void onSwitchChanged(boolean checked)
	{
	}

	protected void setSwitchChecked(boolean checked)
	{
		setToggleChecked(checked);
	}
}
