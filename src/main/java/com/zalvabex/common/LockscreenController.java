/*
 * onCreate loads the wallpaper and inflates the lockscreen layout. setupContentView then picks out
 * the pager and background view and raises the security view. A new UnlockManager is published,
 * and the wallpaper is shown before onBackgroundChanged is called. The security view is a static
 * that each view sets through setSecurityView, so one must be registered before onCreate runs.
 * onDestroy clears both statics.
 */
package com.zalvabex.common;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalvabex.security.KeyguardSecurityView;
import com.zalvabex.sony.R;

/**
 * Builds and runs the lock screen of a lock activity: the layout lockscreen holds the content
 * (wallpaper, unlock layer and pager) and, above it, the security view. Each product wraps the
 * content in its unlock effect in setupContentView.
 */
public abstract class LockscreenController implements CommonSettings
{
	/**
	 * Static, so it is shared across controllers; the latest setSecurityView call wins until
	 * onDestroy sets it to null.
	 */
	private static KeyguardSecurityView securityView;

	public final Context context;
	private final LockscreenActivity activity;
	private PagedView pager;
	private ImageView backgroundView;
	private Drawable wallpaperDrawable;

	protected LockscreenController(Context context, LockscreenActivity activity)
	{
		this.context = context;
		this.activity = activity;
	}

	/**
	 * Each security view registers itself as it is built; the controller uses the latest.
	 */
	public static void setSecurityView(KeyguardSecurityView view)
	{
		securityView = view;
	}

	public PagedView getPager()
	{
		return pager;
	}

	public View getBackgroundView()
	{
		return backgroundView;
	}

	/**
	 * The device wallpaper, a BitmapDrawable, loaded before the content is set up.
	 */
	public Drawable getWallpaperDrawable()
	{
		return wallpaperDrawable;
	}

	/**
	 * Called once the background view shows the wallpaper.
	 */
	protected abstract void onBackgroundChanged(Drawable bgDrawable, boolean highlightShaded);

	protected void setupContentView(View contentView)
	{
		pager = (PagedView) contentView.findViewById(R.id.keyguard_paged_view);
		backgroundView = (ImageView) contentView.findViewById(R.id.wallpaper);
		// An unlock effect is added on top of the content, so the check goes above it again.
		securityView.bringToFront();
		securityView.setInteractCallback(activity);
		// setContentView comes last, so whatever view a subclass passes in, such as an effect
		// wrapper, becomes the window content.
		activity.setContentView(contentView);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		wallpaperDrawable = WallpaperManager.getInstance(context).getDrawable();
		setupContentView(View.inflate(context, R.layout.lockscreen, null));
		// Built after setupContentView, so it holds the security view already bound to the
		// activity. Before this line, getInstance returns null or the previous activity's manager.
		UnlockManager.instance = new UnlockManager(activity, securityView);
		backgroundView.setImageDrawable(wallpaperDrawable);
		// false: the background is reported with its highlight not shaded.
		onBackgroundChanged(wallpaperDrawable, false);
	}

	public void onActivityResumed()
	{
	}

	public void onActivityPaused()
	{
	}

	public void onActivityStopped()
	{
	}

	public void onUnlockShown()
	{
	}

	public void onDestroy()
	{
		UnlockManager.instance = null;
		// A later controller needs a fresh setSecurityView before its own onCreate.
		securityView = null;
	}
}
