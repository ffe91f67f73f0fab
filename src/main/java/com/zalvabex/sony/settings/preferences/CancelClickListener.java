/*
 * Handles the instrument dialog's Cancel button by doing nothing, so the stored instrument stays
 * unchanged while the dialog still closes.
 */
package com.zalvabex.sony.settings.preferences;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final SoundEffectSettingsFragment fragment;

    CancelClickListener(SoundEffectSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
