package com.velnenor.lockscreen.topslider;

import android.view.MotionEvent;

/**
 * Strategy that handles the touch events of a TopSliderIcon.
 */
public abstract interface IconTouchStrategy
{
  /**
   * Called when the touch has moved horizontally beyond the swipe threshold while the long press
   * was still pending.
   */
  public abstract void onHorizontalMove();

  /**
   * Called when the icon has been touched.
   *
   * @see #onTouchUp(MotionEvent)
   */
  public abstract void onTouchDown(MotionEvent event);

  /**
   * Called when the user has touched the icon for some time without starting a swipe.
   */
  public abstract void onLongPress();

  /**
   * Called for each move event until it returns true, which marks the swipe as started.
   */
  public abstract boolean onTouchMove(TopSliderIcon icon, MotionEvent event);

  /**
   * Called when the touch on the icon ends or is cancelled without a swipe having started.
   *
   * @see #onTouchDown(MotionEvent)
   */
  public abstract void onTouchUp(MotionEvent event);
}
