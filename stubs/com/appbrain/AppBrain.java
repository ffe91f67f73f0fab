package com.appbrain;

import android.content.Context;

/**
 * Stand-in for the AppBrain offers SDK (ad services are not rebuilt here): a(Context) starts it and
 * a() gives the offers to show. No network: there is nothing to start or show.
 */
public class AppBrain
{
	private static final Offers OFFERS = new Offers();

	public static void a(Context context)
	{
	}

	public static Offers a()
	{
		return OFFERS;
	}

	/**
	 * The offers; a(Context) would show them.
	 */
	public static class Offers
	{
		public void a(Context context)
		{
		}
	}
}
