/*
 * Base activity that hands its lifecycle to a LockscreenController supplied by the subclass.
 * onCreate sets the window flags and then builds and creates the controller, and each later
 * lifecycle step calls the matching controller method. onResume calls onActivityResumed and then
 * onUnlockShown, in that order.
 */
package com.zalvabex.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * The lock screen's activity, shown over the keyguard; its controller builds and runs the lock
 * screen, and the activity finishes when it unlocks.
 */
public abstract class LockscreenActivity extends Activity implements InteractCallback
{
	private LockscreenController controller;

	protected abstract LockscreenController createController();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Lets the window show above the keyguard and asks the system to dismiss a keyguard that
		// is not secure.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		controller = createController();
		controller.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		controller.onActivityResumed();
		// The lock page itself waits for the screen to be on.
		controller.onUnlockShown();
	}

	@Override
	protected void onPause()
	{
		// The controller is told before the framework pause, and on stop and destroy before super,
		// so it still acts on a live activity.
		controller.onActivityPaused();

		super.onPause();
	}

	@Override
	protected void onStop()
	{
		controller.onActivityStopped();

		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		controller.onDestroy();

		super.onDestroy();
	}

	/**
	 * Back does not leave a lock screen.
	 */
	@Override
	public void onBackPressed()
	{
	}
}
