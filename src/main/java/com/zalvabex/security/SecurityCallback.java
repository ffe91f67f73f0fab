/*
 * Three callbacks for an unlock request; only onSecurityPassed has a default, an empty one, so an
 * implementer that skips it ignores passed checks.
 */
package com.zalvabex.security;

/**
 * Told how an unlock request ends: onUnlocked once the lock is gone, then onFinished, which also
 * comes alone when the check is left without passing. The security view reports a passed check
 * through onSecurityPassed.
 */
public interface SecurityCallback
{
	void onUnlocked();

	void onFinished();

	default void onSecurityPassed()
	{
	}
}
