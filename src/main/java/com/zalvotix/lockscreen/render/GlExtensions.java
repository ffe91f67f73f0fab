/*
 * Stores the extension names and answers each question by an exact, case-sensitive match on a
 * whole name.
 */
package com.zalvotix.lockscreen.render;

import java.util.Arrays;

/**
 * The GL extensions the context reports, as far as the layers care about them.
 */
public class GlExtensions
{
  /**
   * This stays empty until setExtensions runs, so the check returns false before then.
   */
  private String[] extensions = new String[0];

  public void setExtensions(String[] extensions)
  {
    this.extensions = extensions;
  }

  /**
   * @return true when half-float vertex data is supported, so particles can use it
   */
  public boolean supportsHalfFloatVertices()
  {
    // Wraps the array anew on each call and scans it linearly.
    return Arrays.asList(this.extensions).contains("GL_OES_vertex_half_float");
  }
}
