/*
 * Static wrappers that pass a tag and message to android.util.Log at the info, debug, verbose,
 * error and warn levels. Only warn also takes a throwable.
 */
package com.zalvabex.common;

import android.util.Log;

/**
 * Log output of the lock screen.
 */
public final class Logger
{
	public static void log(String tag, String message)
	{
		Log.i(tag, message);
	}

	public static void debug(String tag, String message)
	{
		Log.d(tag, message);
	}

	public static void verbose(String tag, String message)
	{
		Log.v(tag, message);
	}

	public static void error(String tag, String message)
	{
		Log.e(tag, message);
	}

	public static void warn(String tag, String message, Throwable throwable)
	{
		Log.w(tag, message, throwable);
	}
}
