/*
 * Abstract ad interface for the settings screens. getAdManager returns a new instance of the one
 * concrete implementation on every call, so callers keep theirs. BaseMainActivity calls
 * onPurchaseStateChanged at create and onActivityResume on each resume, and offers each back press
 * to onBackPressed first.
 */
package com.zalvabex.common.settings;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The ads of the settings screens: a banner in a container, interstitials at launch and exit, and
 * the offers.
 */
public abstract class AdManager
{
	public static AdManager getAdManager(Context context)
	{
		return new com.zalvabex.sony.AdManager(context);
	}

	/**
	 * A null container means no banner.
	 */
	public abstract void initAd(LinearLayout container);

	public abstract void finalizeAd();

	public abstract void onActivityResume();

	/**
	 * Returns true when it handled the back press itself.
	 */
	public abstract boolean onBackPressed();

	public abstract void showOffers();

	public abstract void onPurchaseStateChanged(boolean purchased);
}
