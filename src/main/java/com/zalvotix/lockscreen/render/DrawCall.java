/*
 * A plain mutable holder with no logic. Nothing here checks that the offsets, sizes and stride
 * agree with the buffer, so the writer must keep them consistent.
 */
package com.zalvotix.lockscreen.render;

import com.zalvotix.lockscreen.gfx.math.Color2;

import java.nio.Buffer;

/**
 * Per-draw data of one layer: its vertex buffer and layout, matrix, texture and colours. The
 * layer writes it and its program reads it. Offsets and sizes count buffer elements, the stride
 * counts bytes.
 */
public class DrawCall
{
  public Buffer buffer;
  public int primitiveMode;
  public int startIndex;
  public int vertexCount;
  public int stride;
  public int positionOffset;
  public int positionSize;
  public int texCoordOffset;
  public int texCoordSize;
  public int originOffset;
  public int originSize;
  public int accelerationOffset;
  public int accelerationSize;
  public int velocityOffset;
  public int velocitySize;
  public int lifeSpanOffset;
  public int lifeSpanSize;
  public int ageOffset;
  public int ageSize;
  public int timeOffset;
  public int timeSize;
  public int colorOffset;
  public int colorSize;
  /**
   * A 4x4 matrix in 16 floats, allocated with the object, so it is never null unless it is
   * reassigned.
   */
  public float[] modelMatrix = new float[16];
  public float alpha;
  public int textureId;
  /**
   * The three colours start out null until a writer sets them.
   */
  public Color2 topLeftColor;
  public Color2 bottomRightColor;
  public Color2 lightColor;
}
