/*
 * Runs timed animations of a backplate's opened factor and highlight position, with one cancel
 * method for each and a listener that BackplateAnimatorImpl attaches to both.
 */
package com.velnenor.lockscreen.topslider;

import android.animation.Animator;

public abstract interface BackplateAnimator
{
  public abstract void cancelHighlightAnimation();

  public abstract void cancelOpenAnimation();

  public abstract void setAnimatorListener(Animator.AnimatorListener listener);

  public abstract void animateOpenedFactor(Backplate backplate, float fromOpenedFactor, float toOpenedFactor, long duration);

  public abstract void animateHighlightPosition(Backplate backplate, int fromPosition, int toPosition, long duration);
}
