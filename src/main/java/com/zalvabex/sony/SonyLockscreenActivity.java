/*
 * Lock screen activity that supplies a SonyUnlockView as its controller and turns on hardware
 * acceleration for its window.
 */
package com.zalvabex.sony;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.zalvabex.common.LockscreenActivity;
import com.zalvabex.common.LockscreenController;

public class SonyLockscreenActivity extends LockscreenActivity
{
	@Override
	protected LockscreenController createController()
	{
		return new SonyUnlockView(this, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Window activityWindow = this.getWindow();

		// Flag and mask are the same constant, so only hardware acceleration is set and other
		// window flags stay as they are.
		activityWindow.setFlags(
				LayoutParams.FLAG_HARDWARE_ACCELERATED,
				LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}
}
