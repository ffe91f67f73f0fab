/*
 * Releases the preview sound player whenever the instrument dialog is dismissed, whether by OK,
 * Cancel or backing out. Each player therefore lives only as long as its dialog.
 */
package com.zalvabex.sony.settings.preferences;

import android.content.DialogInterface;

import app.sound.SoundController;

class InstrumentDismissListener implements android.content.DialogInterface.OnDismissListener {
    final SoundEffectSettingsFragment fragment;
    private final SoundController instrumentPlayer;

    InstrumentDismissListener(SoundEffectSettingsFragment fragment, SoundController instrumentPlayer)
    {
        this.fragment = fragment;
        this.instrumentPlayer = instrumentPlayer;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        instrumentPlayer.release();
    }
}
