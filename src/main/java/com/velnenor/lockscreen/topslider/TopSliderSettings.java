package com.velnenor.lockscreen.topslider;

public abstract interface TopSliderSettings
{
  public abstract long getCloseDuration();

  public abstract long getOpenDuration();

  public abstract float getAnimationScale();

  public abstract int getIconSize();

  public abstract int getIconPadding();

  /**
   * Raw horizontal pixel distance from the down point that ends the long-press wait.
   */
  public abstract int getSwipeThreshold();

  /**
   * Milliseconds passed to postDelayed before onLongPress runs.
   */
  public abstract long getLongPressDelay();

  public abstract int getHighlightDuration();
}
