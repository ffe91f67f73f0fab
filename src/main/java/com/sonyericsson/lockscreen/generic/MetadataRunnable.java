/*
 * Carries a metadata Bundle to the controller's onStateChanged, which runs when the handler
 * executes this runnable.
 */
package com.sonyericsson.lockscreen.generic;

import android.os.Bundle;

class MetadataRunnable implements Runnable {

	final MusicCallback callback;

	private final Bundle bundle;

	MetadataRunnable(MusicCallback callback, Bundle bundle) {
		this.callback = callback;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		callback.connection.owner.onStateChanged(bundle);
	}
}
