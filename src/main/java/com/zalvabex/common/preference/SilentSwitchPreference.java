/*
 * A switch preference whose onClick does nothing; on bind, the switch widget is made clickable so
 * it handles its own taps.
 */
package com.zalvabex.common.preference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A switch preference whose row click does not toggle it: the row is free to open a screen, and
 * only the switch itself turns the setting on or off.
 */
public class SilentSwitchPreference extends SwitchPreference
{
	public SilentSwitchPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onClick()
	{
	}

	@Override
	protected void onBindView(View view)
	{
		// The switch is the first child of the widget frame, which holds it only after super has
		// bound the row. Being clickable, the switch takes its own tap instead of the row.
		super.onBindView(view);
		((ViewGroup) view.findViewById(android.R.id.widget_frame)).getChildAt(0).setClickable(true);
	}
}
