/*
 * Content observer created with a null Handler and registered through
 * LockScreenView.setWallpaperObserver for wallpaper setting changes; its change callback takes no
 * action.
 */
package com.sonyericsson.lockscreen.lockview;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class WallpaperObserver extends ContentObserver {
	final LockScreenView view;

	WallpaperObserver(LockScreenView view, Handler handler) {
		super(handler);
		this.view = view;
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {

	}

}
