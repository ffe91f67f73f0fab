package com.google.ads;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): an ad, as its listener is told of it.
 */
public interface Ad
{
}
