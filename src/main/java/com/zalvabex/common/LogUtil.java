/*
 * Static wrappers that pass a tag and message to android.util.Log at debug and verbose levels.
 */
package com.zalvabex.common;

import android.util.Log;

/**
 * Log output of the unlock effects.
 */
public final class LogUtil
{
	public static void debug(String tag, String message)
	{
		Log.d(tag, message);
	}

	public static void verbose(String tag, String message)
	{
		Log.v(tag, message);
	}
}
