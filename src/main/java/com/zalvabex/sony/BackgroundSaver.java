/*
 * Runnable that SonyUnlockView.onDestroy starts on a new thread. It saves the wallpaper surface's
 * current photo as a PNG in the app's files directory and records the surface offsets and start
 * time through PreferencesCurveState. SonyUnlockView reads the same file back as its particle
 * background.
 */
package com.zalvabex.sony;

import android.graphics.Bitmap;
import android.util.Log;

import com.zalvotix.lockscreen.render.PreferencesCurveState;
import com.zalvotix.wallpaper.WallpaperSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class BackgroundSaver implements Runnable
{
	final SonyUnlockView owner;
	
	BackgroundSaver(SonyUnlockView unlockView)
	{
		owner = unlockView;
	}

	@Override
	public void run()
	{
		
		PreferencesCurveState curveState = new PreferencesCurveState(owner.context);

		curveState.load();

		// Nothing is written without a photo or after it has been recycled, since compressing a
		// recycled bitmap throws.
		if(WallpaperSurfaceView.defaultPhoto != null &&
				!WallpaperSurfaceView.defaultPhoto.isRecycled())
		{
			Log.i("surface", "start saving...");

			try
			{
				FileOutputStream snapshotStream = new FileOutputStream(new File(
						owner.context.getFilesDir() +
								"cache_bg.png"));
				// PNG is lossless, so the quality value 50 has no effect.
				WallpaperSurfaceView.defaultPhoto.compress(Bitmap.CompressFormat.PNG, 50, snapshotStream);
				snapshotStream.close();

				// The curve state is saved only after the image has been written, and an
				// IOException skips both.
				curveState.save(WallpaperSurfaceView.offsetX, WallpaperSurfaceView.offsetY, WallpaperSurfaceView.startTime);

				Log.i("surface", "end saving...");
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
