/*
 * Control surface of a horizontal widget slider: it selects the active widget at once, smoothly or
 * over a duration, scrolls, toggles touch and tracks the current direction.
 */
package com.velnenor.lockscreen.topslider;

public abstract interface HorizontalSliderControl
{
  public abstract int getActiveWidget();

  public abstract void setActiveWidget(int widgetId);

  public abstract void setActiveWidgetSmoothly(int widgetId);

  public abstract void animateToWidget(int widgetId, long duration);

  public abstract void scrollTo(int x, int y);

  public abstract void setTouchEnabled(boolean enable);

  public abstract void setCurrentDirection(int direction);

  public abstract int getCurrentDirection();
}
