/*
 * Handles the warning dialog's OK button by clearing the first-entry shortcut flag, so
 * MainActivity stops showing the music control warning.
 */
package com.zalvabex.sony.settings;

import android.content.DialogInterface;

class MusicWarningListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MusicWarningListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SonySettings.setFirstEnterShortcut(activity, false);
    }
}
