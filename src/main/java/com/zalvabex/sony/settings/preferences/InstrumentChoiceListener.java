/*
 * Reacts to each tap in the instrument list. It records the tapped position on the fragment for
 * the OK button to save, and loads that instrument's sound into the preview player so it can be
 * heard before confirming.
 */
package com.zalvabex.sony.settings.preferences;

import android.content.Context;
import android.content.DialogInterface;

import app.sound.SoundController;

import com.zalvabex.sony.sound.Instruments;

class InstrumentChoiceListener implements android.content.DialogInterface.OnClickListener {
    final SoundEffectSettingsFragment fragment;
    private final Context context;
    private final SoundController instrumentPlayer;

    InstrumentChoiceListener(SoundEffectSettingsFragment fragment, SoundController instrumentPlayer, Context context)
    {
        this.fragment = fragment;
        this.instrumentPlayer = instrumentPlayer;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.instrumentIndex = which;
        instrumentPlayer.load(Instruments.getSound(context, which));
    }
}
