/*
 * Serves both as the callback the security view reports to and as the runnable posted on the
 * manager's handler. run performs the delayed half of a pass. The view, handler and activity are
 * all reached through the UnlockManager given at construction.
 */
package com.zalvabex.common;

import com.zalvabex.security.SecurityCallback;

/**
 * The outcome of one unlock request. A passed check hides the security view and, once it is gone,
 * finishes the lock activity; the requester hears onUnlocked, then onFinished. A check that ends
 * without passing hides the view and tells only onFinished, so the requester can start over.
 */
class SecurityResult implements SecurityCallback, Runnable
{
	final UnlockManager manager;
	final SecurityCallback callback;

	SecurityResult(UnlockManager manager, SecurityCallback callback)
	{
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSecurityPassed()
	{
		manager.securityView.hide();
		// The delay gives the view's hide time to run before the activity finishes; the same
		// object is posted as the runnable.
		manager.handler.postDelayed(this, manager.securityView.getUnlockDelay());
	}

	@Override
	public void run()
	{
		onUnlocked();
		callback.onFinished();
	}

	@Override
	public void onUnlocked()
	{
		// finish comes before the requester's onUnlocked, so the requester sees an activity that
		// is already finishing.
		manager.activity.finish();
		callback.onUnlocked();
	}

	@Override
	public void onFinished()
	{
		manager.securityView.hide();
		callback.onFinished();
	}
}
