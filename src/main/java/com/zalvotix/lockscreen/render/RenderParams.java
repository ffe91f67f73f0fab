/*
 * Per-frame values SurfaceRenderer passes to each layer's RenderState.applyFrame; its six colours
 * are refreshed from ParticleCurves every frame.
 */
package com.zalvotix.lockscreen.render;

import com.zalvotix.lockscreen.gfx.math.Color2;

public class RenderParams
{
  public Color2 baseLayer;
  public Color2 particleLayer;
  public Color2 curveLayer;
  public Color2 finalLayer;
  public Color2 tintLayer;
  public Color2 glowLayer;
  public int width;
  public int height;
  public float[] viewMatrix;
  public float[] projectionMatrix;
}
