/*
 * Puts a banner ad in a given container and loads launch and exit interstitials, unless
 * SettingsStore has ads disabled or a purchase was made. initAd creates the banner.
 * onActivityResume loads both interstitials once per cycle, and the cycle ends on a back press,
 * which shows the exit interstitial if it is ready or otherwise calls AppBrain. onReceiveAd shows
 * the launch interstitial if it arrives before the back press. A purchase removes the banner.
 */
package com.zalvabex.sony;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.appbrain.AppBrain;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.zalvabex.common.settings.BaseAdManager;
import com.zalvabex.common.settings.SettingsStore;

public class AdManager extends BaseAdManager implements AdListener
{
	private LinearLayout mAdContainer;
	private AdView mAdView;
	private boolean mFinished = false;
	private InterstitialAd mInterstitialExit;
	private InterstitialAd mInterstitialLaunch;
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private static final String MY_INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_UNIT_ID";

	public AdManager(Context context)
	{
		super(context);
	}

	@Override
	public void finalizeAd()
	{
		if (mAdView != null)
			mAdView.a();
	}

	@Override
	public void initAd(LinearLayout container)
	{
		if (container != null)
		{
			mAdContainer = container;
			// The whole ad setup is skipped when ads are disabled or purchased, which leaves
			// mAdView null, so finalizeAd and onPurchaseStateChanged then do nothing.
			if (!SettingsStore.adsDisabled && !hasPurchased())
			{
				mAdView = new AdView((Activity) mContext, AdSize.b, MY_AD_UNIT_ID);
				mAdContainer.addView(mAdView);
				AdRequest adRequest = new AdRequest();

				adRequest.a("personalization");
				adRequest.a("shopping");
				adRequest.a("application");
				adRequest.a("lockscreen");
				adRequest.a("xperia");
				adRequest.a("sony");
				adRequest.a("blinds");

				mAdView.loadAd(adRequest);
			}
		}
	}


	/**
	 * Static, so this once-per-cycle guard is shared by all AdManager instances in the process
	 * until onBackPressed clears it.
	 */
	private static boolean mInterstitialShown = false;

	@Override
	public void onActivityResume()
	{
		AppBrain.a(mContext);

		if (!mInterstitialShown && !SettingsStore.adsDisabled && !hasPurchased())
		{
			AdRequest adRequest = new AdRequest();
			adRequest.a("personalization");
			adRequest.a("shopping");
			adRequest.a("application");
			adRequest.a("lockscreen");
			adRequest.a("xperia");
			adRequest.a("sony");
			adRequest.a("blinds");

			mInterstitialLaunch = new InterstitialAd((Activity) mContext, MY_INTERSTITIAL_UNIT_ID);
			mInterstitialExit = new InterstitialAd((Activity) mContext, MY_INTERSTITIAL_UNIT_ID);
			mInterstitialLaunch.loadAd(adRequest);
			// Both interstitials report to this class, and onReceiveAd tells them apart by
			// identity.
			mInterstitialLaunch.setAdListener(this);
			mInterstitialExit.loadAd(adRequest);
			mInterstitialExit.setAdListener(this);

			mInterstitialShown = true;
		}
	}

	@Override
	public boolean onBackPressed()
	{
		if (!SettingsStore.adsDisabled && !hasPurchased())
		{
			if (mInterstitialExit != null && mInterstitialExit.isReady())
				mInterstitialExit.b();
			else
				AppBrain.a().a(mContext);
		}

		// Cleared whether or not an ad was shown, so the next resume loads fresh interstitials.
		// mFinished stops a late launch interstitial from showing.
		mInterstitialShown = false;
		mFinished = true;

		return false;
	}

	@Override
	public void onDismissScreen(Ad ad)
	{
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error)
	{
	}

	@Override
	public void onLeaveApplication(Ad ad)
	{
	}

	@Override
	public void onPresentScreen(Ad ad)
	{
	}

	@Override
	public void onPurchaseStateChanged(boolean arg0)
	{
		super.onPurchaseStateChanged(arg0);

		// The banner is removed only when the purchase state is true and a banner exists.
		// mAdContainer is set by then, because mAdView is only created after it.
		if (arg0 && mAdView != null)
		{
			mAdContainer.removeView(mAdView);
		}
	}

	@Override
	public void onReceiveAd(Ad arg0)
	{
		// The exit interstitial also arrives here but fails the identity check, so only the launch
		// one is shown when it arrives.
		if (!hasPurchased() && !mFinished && arg0 == mInterstitialLaunch && mInterstitialLaunch != null &&
				mInterstitialLaunch.isReady())
		{
			mInterstitialLaunch.b();
		}
	}

	@Override
	public void showOffers()
	{
		AppBrain.a().a(mContext);
	}
}
