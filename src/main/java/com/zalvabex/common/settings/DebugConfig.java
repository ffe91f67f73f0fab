/*
 * A compile-time constant, so code under if (DEBUG) is left out of the build while it is false.
 */
package com.zalvabex.common.settings;

/**
 * The debug switch of the lock screen, off in release; DebugSettings and LockscreenSettings read it
 * too.
 */
public class DebugConfig
{
	public static final boolean DEBUG = false;
}
