package com.google.ads;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): a banner's size in dp; b is the
 * standard banner.
 */
public class AdSize
{
	public static final AdSize b = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
