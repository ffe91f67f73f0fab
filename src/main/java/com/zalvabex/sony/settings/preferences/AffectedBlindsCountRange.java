/*
 * Maps an affected-blinds count to a zero-based adjuster index and back by offsetting with the
 * fragment's minimum. Index 0 is therefore the smallest allowed count, and labels are the plain
 * number.
 */
package com.zalvabex.sony.settings.preferences;

import com.zalvabex.common.preference.ValueAdjusterAdapter;

class AffectedBlindsCountRange implements ValueAdjusterAdapter {
    final BlindsSettingsFragment fragment;

    AffectedBlindsCountRange(BlindsSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getMaxIndex()
    {
        // With a minimum of 1 and a maximum of 5 this gives 4, so indices run from 0 to 4.
        return fragment.maxAffectedBlinds - fragment.minAffectedBlinds;
    }

    @Override
    public int getIndex(Object value)
    {
        return ((Integer)value).intValue() - fragment.minAffectedBlinds;
    }

    @Override
    public Object getValue(int index)
    {
        return Integer.valueOf(fragment.minAffectedBlinds + index);
    }

    @Override
    public String getLabel(Object value)
    {
        return ((Integer)value).toString();
    }
}
