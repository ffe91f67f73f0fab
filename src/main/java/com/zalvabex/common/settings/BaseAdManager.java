/*
 * Stores the purchase flag under "ads_free" in the preferences of CommonSettings. hasPurchased
 * reads false until onPurchaseStateChanged has written the flag.
 */
package com.zalvabex.common.settings;

import android.content.Context;

/**
 * Keeps the ads-free purchase as the launcher last had it from billing, so that every screen's ads
 * can ask for it.
 */
public abstract class BaseAdManager extends AdManager
{
	protected Context mContext;

	public BaseAdManager(Context context)
	{
		mContext = context;
	}

	protected boolean hasPurchased()
	{
		return CommonSettings.preferences(mContext).getBoolean("ads_free", false);
	}

	@Override
	public void onPurchaseStateChanged(boolean purchased)
	{
		// commit writes to disk before returning, so a read from the lock screen's process that
		// follows can see it.
		CommonSettings.preferences(mContext).edit().putBoolean("ads_free", purchased).commit();
	}
}
