/*
 * onCreate makes a Switch and installs it as the custom view of the host's action bar, at the end
 * and centred vertically. This fragment is the switch's listener and passes each change to
 * onToggleChanged. setToggleChecked needs onCreate to have run first, since the switch is made
 * there.
 */
package com.zalvabex.common.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.zalvabex.sony.R;

/**
 * A preference screen with an on/off switch in the host's action bar. The subclass learns of each
 * change in onToggleChanged and sets the switch from its setting with setToggleChecked.
 */
public abstract class ToggleSettingsFragment extends PreferenceFragment implements
		CompoundButton.OnCheckedChangeListener
{
	private Switch toggle;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Activity activity = getActivity();
		toggle = new Switch(activity);
		// Padding on the end edge only, which holds in both layout directions.
		toggle.setPaddingRelative(0, 0, getResources().getDimensionPixelSize(R.dimen.action_bar_switch_padding), 0);
		// Attached here, so a setToggleChecked that changes the state also calls onToggleChanged;
		// a subclass syncing from storage hears its own value come back.
		toggle.setOnCheckedChangeListener(this);
		ActionBar actionBar = activity.getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		// Custom view display must be on, or the action bar does not show the switch.
		actionBar.setCustomView(toggle, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked)
	{
		onToggleChanged(isChecked);
	}

	protected void onToggleChanged(boolean checked)
	{
	}

	protected void setToggleChecked(boolean checked)
	{
		toggle.setChecked(checked);
	}
}
