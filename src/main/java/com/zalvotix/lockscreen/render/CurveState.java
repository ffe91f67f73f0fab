/*
 * Source of stored curve phases and colour time; load refreshes them.
 */
package com.zalvotix.lockscreen.render;

public interface CurveState
{
  public abstract float getCurveRight();
  public abstract float getCurveLeft();
  public abstract long getColorTime();
  public abstract CurveState load();
}
