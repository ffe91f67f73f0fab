package com.zalvabex.common;

import android.app.Application;

import com.zalvabex.common.ui.Dimens;

/**
 * The application of a lock screen; each product supplies its own sizes.
 */
public abstract class LockscreenApplication extends Application
{
	protected Dimens dimens;

	public abstract Dimens createDimens();

	@Override
	public void onCreate()
	{
		super.onCreate();

		dimens = createDimens();
	}
}
