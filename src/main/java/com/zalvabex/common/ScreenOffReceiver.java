/*
 * Receiver that LockscreenService registers for screen-off broadcasts; each receipt calls the
 * service's onLock.
 */
package com.zalvabex.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenOffReceiver extends BroadcastReceiver
{
	final LockscreenService service;

	ScreenOffReceiver(LockscreenService service)
	{
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		service.onLock();
	}
}
