/*
 * Animates a Backplate through ObjectAnimator, which calls its setOpenedFactor and
 * setHighlightPosition setters by property name with linearly interpolated values. Each animation
 * is kept in its own field so that the matching cancel method can stop it and drop the reference.
 * The listener must be set before an animate call to be attached, and it is added to every
 * animator started after that.
 */
package com.velnenor.lockscreen.topslider;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class BackplateAnimatorImpl
  implements BackplateAnimator
{
  /**
   * One interpolator is shared by both animators; LinearInterpolator holds no state.
   */
  private final LinearInterpolator interpolator = new LinearInterpolator();
  private Animator.AnimatorListener listener;
  private ObjectAnimator highlightAnimator;
  private ObjectAnimator openAnimator;

  @Override
  public void cancelHighlightAnimation()
  {
    if (this.highlightAnimator != null)
    {
      this.highlightAnimator.cancel();
      this.highlightAnimator = null;
    }
  }

  @Override
  public void cancelOpenAnimation()
  {
    if (this.openAnimator != null)
    {
      this.openAnimator.cancel();
      this.openAnimator = null;
    }
  }

  @Override
  public void setAnimatorListener(Animator.AnimatorListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void animateOpenedFactor(Backplate backplate, float fromOpenedFactor, float toOpenedFactor, long duration)
  {
    // Example: animating from 0 to 1 over 300 ms sets openedFactor to 0.5 at 150 ms.
    this.openAnimator = ObjectAnimator.ofFloat(backplate, "openedFactor", new float[] { fromOpenedFactor, toOpenedFactor });
    this.openAnimator.setDuration(duration);
    this.openAnimator.setInterpolator(this.interpolator);
    if (this.listener != null)
      this.openAnimator.addListener(this.listener);
    this.openAnimator.start();
  }

  @Override
  public void animateHighlightPosition(Backplate backplate, int fromPosition, int toPosition, long duration)
  {
    // The int positions become float keyframes, so the highlight passes through fractional
    // positions, such as 1.5 halfway from 1 to 2.
    this.highlightAnimator = ObjectAnimator.ofFloat(backplate, "highlightPosition", new float[] { fromPosition, toPosition });
    // Repeats forever, restarting from fromPosition on each cycle. It runs
    // until cancelHighlightAnimation.
    this.highlightAnimator.setRepeatCount(ValueAnimator.INFINITE);
    this.highlightAnimator.setRepeatMode(ValueAnimator.RESTART);
    this.highlightAnimator.setDuration(duration);
    this.highlightAnimator.setInterpolator(this.interpolator);
    if (this.listener != null)
      this.highlightAnimator.addListener(this.listener);
    this.highlightAnimator.start();
  }
}
