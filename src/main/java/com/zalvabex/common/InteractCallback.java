/*
 * Handed to the security view; LockscreenActivity implements it.
 */
package com.zalvabex.common;

/**
 * Told of each touch on the lock screen; Activity.onUserInteraction fits it.
 */
public interface InteractCallback
{
	void onUserInteraction();
}
