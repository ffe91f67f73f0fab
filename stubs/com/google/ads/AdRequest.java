package com.google.ads;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): a request for an ad. Its keywords
 * (a(String)) go nowhere, since there is no ad server.
 */
public class AdRequest
{
	/**
	 * Only NO_FILL here, unlike the ad SDK, which also defines INVALID_REQUEST, NETWORK_ERROR and
	 * INTERNAL_ERROR.
	 */
	public enum ErrorCode
	{
		NO_FILL
	}

	public void a(String keyword)
	{
	}
}
