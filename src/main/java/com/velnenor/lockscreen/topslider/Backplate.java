/*
 * Interface for a backplate: callers set its size positions, opened state and highlight, register
 * a listener for opening and closing, and map a value to coordinates relative to an icon.
 */
package com.velnenor.lockscreen.topslider;

import android.animation.Animator;

public abstract interface Backplate
{
  public abstract float computeRelativeY(TopSliderIcon icon, float value);

  public abstract float computeRelativeX(TopSliderIcon icon, float value);

  public abstract int getHeight();

  public abstract int getWidth();

  public abstract void reset();

  public abstract void setAnimatedHighlightEnabled(boolean enabled);

  public abstract void setAnimatorListener(Animator.AnimatorListener listener);

  public abstract void setBackplateListener(BackplateListener listener);

  public abstract void setFadeArrowsBehindHighlight(boolean fade);

  /**
   * BackplateAnimatorImpl animates this and setOpenedFactor by property name, so implementations
   * need these exact setter names.
   */
  public abstract void setHighlightPosition(float position);

  public abstract void setOpened(boolean opened);

  public abstract void setOpenedFactor(float openedFactor);

  public abstract void setPositions(int first, int second, int third);
}
