package com.zalvabex.sony.settings.preferences;

import android.content.Context;
import android.content.DialogInterface;

import app.sound.SoundController;

import com.zalvabex.sony.sound.Instruments;

/**
 * Tapping an item only records its index and previews its sound. Nothing is saved until OK is
 * pressed.
 */
class InstrumentChoiceListener implements android.content.DialogInterface.OnClickListener {
    final SoundEffectSettingsFragment fragment;
    private final Context context;
    private final SoundController instrumentPlayer;

    InstrumentChoiceListener(SoundEffectSettingsFragment soundeffectsettingsfragment, SoundController soundcontroller, Context context1)
    {
        fragment = soundeffectsettingsfragment;
        instrumentPlayer = soundcontroller;
        context = context1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        fragment.instrumentIndex = i;
        instrumentPlayer.load(Instruments.getSound(context, i));
    }
}
