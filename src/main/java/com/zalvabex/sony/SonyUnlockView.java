/*
 * Lock screen controller that wraps the standard content in one of two unlock-effect layouts,
 * chosen by the stored lockscreen effect. Effect 0 uses a TouchBlockingLayout, and effect 1 uses
 * an UnlockingRelativeLayout over a WallpaperSurfaceView. setupContentView builds the wrapper and
 * fills the three effect fields. onCreate then passes them to a LockScreenView added to the pager,
 * which receives the forwarded lifecycle events. With effect 1 and the particle background on, the
 * background image comes from the live surface photo or a cached PNG, and onDestroy saves that PNG
 * on a separate thread.
 */
package com.zalvabex.sony;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvotix.wallpaper.WallpaperSurfaceView;
import com.zalvabex.common.LockscreenActivity;
import com.zalvabex.common.LockscreenController;
import com.zalvabex.common.OnPageMoveListener;
import com.zalvabex.common.UnlockLayer;
import com.zalvabex.common.settings.SettingsStore;
import com.zalvabex.sony.settings.SonySettings;
import com.sonyericsson.lockscreen.generic.TouchBlockingLayout;
import com.sonyericsson.lockscreen.lockview.LockScreenView;
import com.velnenor.lockscreen.TouchGate;
import com.velnenor.lockscreen.blinds.BlindsSuppressor;
import com.velnenor.lockscreen.unlock.view.UnlockingRelativeLayout;

import java.io.FileInputStream;
import java.io.IOException;

public class SonyUnlockView extends LockscreenController implements OnPageMoveListener
{
	/**
	 * Holds the LockScreenView built in onCreate and receives each forwarded lifecycle event.
	 */
	private SonyUnlockListener unlockController;
	private TouchGate            effectView;
	private com.velnenor.lockscreen.LockScreenView effectTarget;
	private BlindsSuppressor     effectSource;
	// 0: original effect, 1: particle effect
	private int     unlockEffect     = SonySettings.getLockscreenEffect(context);
	/**
	 * particleEnabled is true only for background mode 1. Both settings are read once, when the
	 * controller is built, so a change applies only to a new instance.
	 */
	private boolean particleEnabled  = SettingsStore.getBackgroundMode(context) == 1;

	public SonyUnlockView(final Context context, final LockscreenActivity unlockActivity)
	{
		super(context, unlockActivity);
	}

	@Override
	public void onPageMoveStarted()
	{
	}

	@Override
	protected void onBackgroundChanged(final Drawable bgDrawable, final boolean highlightShaded)
	{
		// The image is swapped only in the particle case, but effectTarget is refreshed every
		// time.
		if (unlockEffect == 1 && particleEnabled)
		{
			// Before the surface has a photo, the background comes from the PNG that
			// BackgroundSaver wrote, or from the bundled default if reading fails.
			if (WallpaperSurfaceView.defaultPhoto == null)
			{
				Bitmap particlesSnapshot;

				try
				{
					FileInputStream cacheSnapshotStream =
							new FileInputStream(context.getFilesDir() + "cache_bg.png");

					particlesSnapshot = BitmapFactory.decodeStream(cacheSnapshotStream);
					cacheSnapshotStream.close();
				}
				catch (IOException exception)
				{
					exception.printStackTrace();

					particlesSnapshot =
							BitmapFactory.decodeResource(context.getResources(), R.drawable.default_particle_bg);
				}

				((ImageView)getBackgroundView()).setImageDrawable(new BitmapDrawable(particlesSnapshot));
			}
			else
			{
				((ImageView)getBackgroundView()).setImageDrawable(
						new BitmapDrawable(WallpaperSurfaceView.defaultPhoto));
			}
		}

		// effectTarget is set in setupContentView, which has to run before any background change.
		effectTarget.refresh();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The same wrapper object fills all three effect roles.
		unlockController =
				new LockScreenView(context, this, effectView, effectTarget, effectSource);

		// The cast relies on LockScreenView being a View.
		getPager().addUnlockView((View) unlockController);
		getPager().setOnPageMoveListener(this);
	}

	@Override
	protected void setupContentView(final View contentView)
	{
		// The original content is detached and moved under the effect layout, so both effect paths
		// keep the same child views.
		View originalContentView = contentView.findViewById(R.id.content_view);

		ViewGroup unlockView = (ViewGroup)contentView;
		unlockView.removeView(originalContentView);

		if (unlockEffect == 0)
		{
			TouchBlockingLayout blockingLayout = new TouchBlockingLayout(context, null);

			blockingLayout.addView(originalContentView);
			unlockView.addView(blockingLayout);

			effectView = blockingLayout;
			effectTarget = blockingLayout;
			effectSource = blockingLayout;
		}
		else if (unlockEffect == 1)
		{
			WallpaperSurfaceView wallpaperSurface = new WallpaperSurfaceView(context);

			// The cast expects the wallpaper drawable to be a BitmapDrawable.
			wallpaperSurface.setPhoto(((BitmapDrawable)getWallpaperDrawable()).getBitmap());
			wallpaperSurface.setWallpaperView((ImageView) originalContentView.findViewById(R.id.wallpaper));

			UnlockLayer unlockLayer = (UnlockLayer) originalContentView.findViewById(R.id.unlock_layer);

			unlockLayer.addView(wallpaperSurface);

			UnlockingRelativeLayout unlockingLayout =
					new UnlockingRelativeLayout(context, null);

			// The second argument is true when the particle background is off.
			unlockingLayout.setLockController(wallpaperSurface, !particleEnabled);
			unlockingLayout.addView(originalContentView);
			unlockView.addView(unlockingLayout);

			effectView = unlockingLayout;
			effectTarget = unlockingLayout;
			effectSource = unlockingLayout;
		}
		else
		{
			// Any effect value other than 0 or 1 stops setup here, before the superclass sees the
			// content.
			throw new IllegalArgumentException("Not a valid unlock effect value " + unlockEffect);
		}

		// The superclass gets the view only after the wrapper is in place, so it sees the
		// rearranged tree.
		super.setupContentView(contentView);
	}

	@Override
	public void onPageMoving()
	{
	}

	@Override
	public void onPageMoveFinished()
	{
		effectTarget.refresh();
	}

	@Override
	public void onActivityStopped()
	{
		super.onActivityStopped();

		unlockController.onActivityStopped();
	}

	@Override
	public void onActivityResumed()
	{
		super.onActivityResumed();

		unlockController.onActivityResumed();
	}

	@Override
	public void onActivityPaused()
	{
		super.onActivityPaused();

		Log.i("surface", "SonyLockscreen.onActivityPaused");

		unlockController.onActivityPaused();
	}

	@Override
	public void onUnlockShown()
	{
		super.onUnlockShown();

		unlockController.onUnlockShown();
	}

	@Override
	public void onDestroy()
	{
		// The unlock view is torn down before the superclass. The background save then runs on a
		// new thread, so onDestroy does not wait for PNG compression.
		unlockController.onDestroy();
		super.onDestroy();
		
		if(unlockEffect == 1 && particleEnabled)
		{
			Thread backgroundSaver = new Thread(new BackgroundSaver(this));

			backgroundSaver.start();
		}
	}
}
