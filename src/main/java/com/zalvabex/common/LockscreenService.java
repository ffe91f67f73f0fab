/*
 * Base service that registers a screen-off receiver for its whole lifetime; each screen-off
 * broadcast calls onLock. onBind returns null, so the service offers no binding and is run by
 * being started.
 */
package com.zalvabex.common;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Locks the screen each time it turns off: onLock starts the lock activity, the one that answers
 * the action "<package>.intent.action.LOCK".
 */
public abstract class LockscreenService extends Service
{
	private final ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver(this);

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// ACTION_SCREEN_OFF reaches only receivers registered at run time, not ones declared in
		// the manifest.
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy()
	{
		unregisterReceiver(screenOffReceiver);

		super.onDestroy();
	}

	protected void onLock()
	{
		// NEW_TASK is needed because a service has no task of its own to start an activity in.
		startActivity(new Intent(getPackageName() + ".intent.action.LOCK").setPackage(getPackageName())
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
