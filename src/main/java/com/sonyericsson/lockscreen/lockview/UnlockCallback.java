/*
 * Callback for the unlock request made in onExit; it does nothing on unlock and resets the lock
 * controller once finished.
 */
package com.sonyericsson.lockscreen.lockview;

import com.zalvabex.security.SecurityCallback;

class UnlockCallback implements SecurityCallback {

	final LockScreenView view;

	UnlockCallback(LockScreenView view) {
		this.view = view;
	}

	@Override
	public void onUnlocked() {

	}

	@Override
	public void onFinished() {
		view.lockController.reset();
	}
}
