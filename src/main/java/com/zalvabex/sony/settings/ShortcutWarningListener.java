/*
 * Handles the warning dialog's OK button by clearing the first-entry shortcut flag, so
 * SonyShortcutActivity stops showing the music control warning.
 */
package com.zalvabex.sony.settings;

import android.content.DialogInterface;

class ShortcutWarningListener implements DialogInterface.OnClickListener {
	final SonyShortcutActivity activity;

	ShortcutWarningListener(SonyShortcutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SonySettings.setFirstEnterShortcut(activity, false);
	}
}
