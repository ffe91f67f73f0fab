/*
 * Carries a launch intent through the unlock request made by handleIntent. Once unlocked, it
 * starts the activity and ignores any exception. When finished, it hides the progress spinner,
 * turns touch back on and closes the active widget.
 */
package com.sonyericsson.lockscreen.lockview;

import android.content.Intent;
import android.view.View;

import com.zalvabex.security.SecurityCallback;
import com.zalvabex.sony.R;

class CameraLaunchCallback implements SecurityCallback {

	private final Intent intent;
	final LockScreenView view;

	CameraLaunchCallback(LockScreenView view, Intent intent) {
		this.view = view;
		this.intent = intent;
	}

	@Override
	public void onUnlocked() {
		try {
			view.getContext().startActivity(intent);
		} catch (Exception ignore) {
		}
	}

	@Override
	public void onFinished() {
		view.findViewById(R.id.camera_start_progress).setVisibility(View.GONE);
		view.touchController.setTouchEnabled(true);
		view.activeWidgetHandler.resetToClosed();
	}
}
