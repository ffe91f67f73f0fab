/*
 * Loads the camera icon and its glow variant from resources, using a SecureQuickLaunchSource built
 * from the same context by default.
 */
package com.velnenor.lockscreen.topslider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zalvabex.sony.R;
import com.sonyericsson.lockscreen.QuickLaunchSource;
import com.sonyericsson.lockscreen.SecureQuickLaunchSource;

public class CameraIcons
{
  private Drawable cameraGlowIcon;
  private Drawable cameraIcon;

  public CameraIcons(Context context)
  {
    this(context, new SecureQuickLaunchSource(context));
  }

  /**
   * launchSource must be non-null, since getQuickLaunchAction is called on it; the icons load
   * whether or not that returns null.
   */
  public CameraIcons(Context context, QuickLaunchSource launchSource)
  {
    if (launchSource.getQuickLaunchAction() == null)
    {
    }
    Resources resources = context.getResources();
    this.cameraIcon = resources.getDrawable(R.drawable.camera_icon);
    this.cameraGlowIcon = resources.getDrawable(R.drawable.camera_glow_icon);
  }
}
