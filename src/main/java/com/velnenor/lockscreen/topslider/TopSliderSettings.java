/*
 * Supplies timing and distance values for the top slider; TopSlider reads the long-press delay and
 * the swipe threshold, which it compares against raw X pixels.
 */
package com.velnenor.lockscreen.topslider;

public abstract interface TopSliderSettings
{
  public abstract long getOpenCloseDuration();

  public abstract long getHighlightSweepDuration();

  public abstract float getVerticalSwipeThreshold();

  public abstract int getArrowFadeDistance();

  public abstract int getFadeZoneWidth();

  public abstract int getSwipeThreshold();

  public abstract long getLongPressDelay();

  public abstract int getArrowSpacing();
}
