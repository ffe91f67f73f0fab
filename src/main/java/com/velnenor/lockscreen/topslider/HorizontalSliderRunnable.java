/*
 * Runnable that calls onSliderIdle on the slider's widget listener, and does nothing if no
 * listener is set.
 */
package com.velnenor.lockscreen.topslider;

class HorizontalSliderRunnable
  implements Runnable
{
  final HorizontalWidgetSlider slider;

  HorizontalSliderRunnable(HorizontalWidgetSlider slider)
  {
    this.slider = slider;
  }

  @Override
  public final void run()
  {
    if (this.slider.widgetListener != null)
      this.slider.widgetListener.onSliderIdle(this.slider);
  }
}
