/*
 * Registered on the frame scheduler: its resume calls start, setting skipNextStep(true) on the
 * colour tween, and its pause calls stop, setting false.
 */
package com.zalvotix.lockscreen.render;

import android.util.Log;

class ScheduleListener
  implements Animatable
{
  final SurfaceRenderer owner;

  ScheduleListener(SurfaceRenderer surfaceRenderer)
  {
    this.owner = surfaceRenderer;
  }

  public void start()
  {
    this.owner.colorTween.skipNextStep(true);
  }

  public void stop()
  {
    Log.i("surface", "onStopRenderering");
    this.owner.colorTween.skipNextStep(false);
  }
}
