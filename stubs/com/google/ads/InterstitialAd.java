package com.google.ads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's full-screen ad (ad services are not rebuilt here): with no ad server it
 * never loads, so it is never ready and b() (show) has nothing to show.
 */
public class InterstitialAd implements Ad
{
	public InterstitialAd(Activity activity, String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	/**
	 * The listener is not kept, so unlike the ad SDK, loadAd never calls it back.
	 */
	public void setAdListener(AdListener listener)
	{
	}

	public boolean isReady()
	{
		return false;
	}

	public void b()
	{
	}
}
