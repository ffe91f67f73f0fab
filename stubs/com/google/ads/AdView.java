package com.google.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner (ad services are not rebuilt here): a plain labelled box of the
 * banner's size. It loads nothing and uses no network.
 */
public class AdView extends TextView implements Ad
{
	public AdView(Activity activity, AdSize size, String adUnitId)
	{
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(0xFF202020);
		setBackgroundColor(0xFFC0C0C0);
		float density = getResources().getDisplayMetrics().density;
		setLayoutParams(new LinearLayout.LayoutParams((int) (size.width * density), (int) (size.height * density)));
	}

	public void loadAd(AdRequest request)
	{
	}

	/**
	 * Releases the banner.
	 */
	public void a()
	{
	}
}
