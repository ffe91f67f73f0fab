/*
 * Base application that, when the process starts, builds its Dimens through the subclass and
 * starts the lock service by a package-scoped action.
 */
package com.zalvabex.common;

import android.app.Application;
import android.content.Intent;

import com.zalvabex.common.ui.Dimens;

/**
 * The application of a lock screen; each product supplies its own sizes. It starts the lock
 * service, the one that answers the action "<package>.intent.action.LOCKSCREEN".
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
		// Limiting the intent to this package means only this app's service can answer the action.
		startService(new Intent(getPackageName() + ".intent.action.LOCKSCREEN").setPackage(getPackageName()));
	}
}
