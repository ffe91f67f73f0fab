package com.zalvotix.lockscreen.render;

/**
 * Passed to FrameScheduler.addFrameSource by SurfaceRenderer for its curve and particle layers.
 */
public interface FrameSource
{
  public abstract boolean isReady();

  public abstract double getFrameDelay();
}
