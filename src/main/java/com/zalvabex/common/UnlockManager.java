/*
 * Holds the running activity's security view and a handler. LockscreenController.onCreate sets
 * instance and onDestroy clears it. requestUnlock shows the view with a SecurityResult wrapping
 * the caller's callback.
 */
package com.zalvabex.common;

import android.os.Handler;

import com.zalvabex.security.KeyguardSecurityView;
import com.zalvabex.security.SecurityCallback;

/**
 * Unlocks the lock screen of the running lock activity: the security view checks the user first,
 * then the lock activity finishes.
 */
public class UnlockManager
{
	static UnlockManager instance;

	final LockscreenActivity activity;
	final KeyguardSecurityView securityView;
	/**
	 * Bound to the looper of the thread that builds the manager, here the one running
	 * LockscreenController.onCreate, so delayed unlock steps run on that thread.
	 */
	final Handler handler = new Handler();

	UnlockManager(LockscreenActivity activity, KeyguardSecurityView securityView)
	{
		this.activity = activity;
		this.securityView = securityView;
	}

	/**
	 * @return the unlock manager of the lock activity that is running, or null.
	 */
	public static UnlockManager getInstance()
	{
		return instance;
	}

	/**
	 * @param request
	 *            true for an unlock that the user asked for.
	 */
	public void requestUnlock(boolean request, SecurityCallback callback)
	{
		// Each call gets a new SecurityResult, so every requester hears its own outcome.
		securityView.show(new SecurityResult(this, callback));
	}
}
