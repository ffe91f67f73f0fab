package com.zalvabex.sony.settings.preferences;

import android.content.Context;
import android.content.DialogInterface;

import com.zalvabex.sony.settings.SonySettings;
import com.zalvabex.sony.sound.Instruments;

class OkClickListener implements android.content.DialogInterface.OnClickListener {
    final SoundEffectSettingsFragment fragment;
    private final Context context;

    OkClickListener(SoundEffectSettingsFragment fragment, Context context)
    {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Uses the index kept on the fragment, because which here is the button id rather than the
        // chosen item.
        SonySettings.setInstrument(context, Instruments.getValueAt(context, fragment.instrumentIndex));
        fragment.instrumentPreference.setSummary(Instruments.getNameAt(context, fragment.instrumentIndex));
    }
}
