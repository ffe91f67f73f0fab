/*
 * Posted once by onDrawFrame after its third frame to invalidate the GL view.
 */
package com.zalvotix.lockscreen.render;

class ViewInvalidator implements Runnable
{
  final SurfaceRenderer owner;

  ViewInvalidator(SurfaceRenderer surfaceRenderer)
  {
    this.owner = surfaceRenderer;
  }

  public void run()
  {
    this.owner.glView.postInvalidate();
  }
}
