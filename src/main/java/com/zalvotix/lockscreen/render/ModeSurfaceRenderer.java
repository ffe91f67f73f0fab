/*
 * Switches the renderer between modes, each ending with a forced frame: 0 turns the bitmap overlay
 * off and runs the show then hide steps, 1 turns it on, 2 runs show and hide only, and other
 * values are just stored.
 */
package com.zalvotix.lockscreen.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.zalvotix.lockscreen.clock.Clock;

public class ModeSurfaceRenderer extends SurfaceRenderer
{
  private int mode = 0;

  public ModeSurfaceRenderer(Context context, GLSurfaceView glView, com.zalvotix.lockscreen.util.Clock clock, CurveState curveState, Clock time)
  {
    super(context, glView, clock, curveState, time);
  }

  public void setMode(int mode) {
    this.mode = mode;
    switch (this.mode) {
    case 0:
      this.enabled = false;
      onShow();
      onHide();
      break;
    case 1:
      this.enabled = true;
      break;
    case 2:
      onShow();
      onHide();
      break;
    default:
      break;
    }
    getFrameScheduler().requestFrame();
  }
}
