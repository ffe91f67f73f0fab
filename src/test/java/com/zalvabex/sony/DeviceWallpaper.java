/*
 * Makes the host's wallpaper manager return the bitmap that a test stored with setBitmap as a
 * drawable, so code that reads the wallpaper through getDrawable gets a drawable rather than
 * nothing.
 */
package com.zalvabex.sony;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * The host's wallpaper: Robolectric keeps the bitmap that setBitmap gives but does not draw it as
 * getDrawable, as a device does.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaper extends ShadowWallpaperManager
{
	@Implementation
	protected Drawable getDrawable()
	{
		// Only the system slot is read, and a null bitmap there gives a null drawable.
		Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}
}
