/*
 * Posted by TopSlider on touch down; when it runs, it calls onLongPress on the slider's current
 * touch strategy, if there is one.
 */
package com.velnenor.lockscreen.topslider;

class StrategyTimeoutRunnable
  implements Runnable
{
  final TopSlider topSlider;

  StrategyTimeoutRunnable(TopSlider topSlider)
  {
    this.topSlider = topSlider;
  }

  @Override
  public final void run()
  {
    if (this.topSlider.touchStrategy != null)
      this.topSlider.touchStrategy.onLongPress();
  }
}
