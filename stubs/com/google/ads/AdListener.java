package com.google.ads;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): what an ad tells its listener. With
 * no ad server, nothing ever calls it.
 */
public interface AdListener
{
	void onDismissScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onLeaveApplication(Ad ad);

	void onPresentScreen(Ad ad);

	void onReceiveAd(Ad ad);
}
