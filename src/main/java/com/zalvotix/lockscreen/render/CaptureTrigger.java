/*
 * Posted by SurfaceRenderer.onShow after a delay; marks the renderer as capturing and asks the GL
 * view for a frame.
 */
package com.zalvotix.lockscreen.render;

import android.util.Log;

class CaptureTrigger
  implements Runnable
{
  final SurfaceRenderer owner;

  CaptureTrigger(SurfaceRenderer surfaceRenderer)
  {
    this.owner = surfaceRenderer;
  }

  public void run()
  {
    Log.i("surface", "startCapture");
    this.owner.capturing = true;
    this.owner.glView.requestRender();
  }
}
