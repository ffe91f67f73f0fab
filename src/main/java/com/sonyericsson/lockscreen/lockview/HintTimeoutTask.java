/*
 * Resets the view's clock registration when run, unless the view is already recycled.
 */
package com.sonyericsson.lockscreen.lockview;

class HintTimeoutTask implements Runnable {

	final LockScreenView view;

	HintTimeoutTask(LockScreenView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (!view.isRecycled()) {
			view.resetLockState();
		}
	}
}
