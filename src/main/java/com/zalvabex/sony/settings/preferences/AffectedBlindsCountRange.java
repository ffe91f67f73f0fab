package com.zalvabex.sony.settings.preferences;

import com.zalvabex.common.preference.ValueAdjusterAdapter;

/**
 * Maps affected-blind counts to zero-based indices. With min 1 and max 4, indices run 0 to 3 and
 * index 2 means 3.
 */
class AffectedBlindsCountRange implements ValueAdjusterAdapter {
    final BlindsSettingsFragment fragment;

    AffectedBlindsCountRange(BlindsSettingsFragment blindssettingsfragment)
    {
        fragment = blindssettingsfragment;
    }

    @Override
    public int getMaxIndex()
    {
        return fragment.maxAffectedBlinds - fragment.minAffectedBlinds;
    }

    @Override
    public int getIndex(Object obj)
    {
        return ((Integer)obj).intValue() - fragment.minAffectedBlinds;
    }

    @Override
    public Object getValue(int i)
    {
        return Integer.valueOf(fragment.minAffectedBlinds + i);
    }

    @Override
    public String getLabel(Object obj)
    {
        return ((Integer)obj).toString();
    }
}
