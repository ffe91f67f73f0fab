/*
 * Translates between blind counts and zero-based adjuster indices by shifting with the fragment's
 * minBlinds and maxBlinds. Those fields are read on each call, so the adapter sees the values
 * loaded in the fragment's onCreate.
 */
package com.zalvabex.sony.settings.preferences;

import com.zalvabex.common.preference.ValueAdjusterAdapter;

class BlindsCountRange implements ValueAdjusterAdapter {
    final BlindsSettingsFragment fragment;

    BlindsCountRange(BlindsSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getMaxIndex()
    {
        return fragment.maxBlinds - fragment.minBlinds;
    }

    @Override
    public int getIndex(Object value)
    {
        // A count equal to minBlinds maps to index 0, and a value below the minimum gives a
        // negative index.
        return ((Integer)value).intValue() - fragment.minBlinds;
    }

    @Override
    public Object getValue(int index)
    {
        return Integer.valueOf(fragment.minBlinds + index);
    }

    @Override
    public String getLabel(Object value)
    {
        return ((Integer)value).toString();
    }
}
