/*
 * Lifecycle callbacks that SonyUnlockView passes on to the unlock view it builds.
 */
package com.zalvabex.sony;

public interface SonyUnlockListener
{
	void onUnlockShown();

	void onActivityPaused();

	void onDestroy();

	void onActivityResumed();

	void onActivityStopped();
}
