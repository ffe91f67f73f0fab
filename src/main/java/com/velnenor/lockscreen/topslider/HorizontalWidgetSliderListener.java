/*
 * Callbacks for widget selection and for drag start, drag stop, idle and snap;
 * HorizontalSliderRunnable delivers onSliderIdle.
 */
package com.velnenor.lockscreen.topslider;

/**
 * Listener that notifies about state changes in the HorizontalWidgetSlider.
 */
public abstract interface HorizontalWidgetSliderListener
{
  public abstract void onWidgetSelected(int widget);

  public abstract void onSliderStartDrag(HorizontalWidgetSlider slider);

  public abstract void onSliderStopDrag(HorizontalWidgetSlider slider);

  public abstract void onSliderIdle(HorizontalWidgetSlider slider);

  public abstract void onSliderSnapped(HorizontalWidgetSlider slider);
}
