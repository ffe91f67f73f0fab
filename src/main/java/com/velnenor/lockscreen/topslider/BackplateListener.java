/*
 * Callbacks for a backplate opening and closing.
 */
package com.velnenor.lockscreen.topslider;

public abstract interface BackplateListener
{
  public abstract void onBackplateClosed(Backplate backplate);

  public abstract void onBackplateOpened(Backplate backplate);
}
