package com.sonyericsson.lockscreen.generic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvabex.sony.R;
import com.zalvabex.sony.SonyUnlockListener;

/**
 * Parent class for layouts with a background ImageView. Takes care of cleaning
 * up the Bitmap once it's not needed any longer.
 */
public abstract class BackgroundImageLayout extends LinearLayout implements
		SonyUnlockListener {

	private boolean recycled = false;

	/**
	 * Class constructor
	 *
	 * @param context
	 *            The context the view is running in.
	 */
	public BackgroundImageLayout(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	protected void onReset() {
	}

	@Override
	public void onUnlockShown() {
	}

	@Override
	public void onActivityPaused() {
	}

	@Override
	public void onDestroy() {
		// Set first, so isRecycled() reports true even when no background view, drawable or bitmap
		// is found.
		recycled = true;
		ImageView backgroundImageView = (ImageView) findViewById(R.id.background_image);
		if (backgroundImageView != null) {
			// The background drawable must be a BitmapDrawable; any other drawable type makes this
			// cast throw.
			BitmapDrawable drawable = (BitmapDrawable) backgroundImageView
					.getDrawable();
			if (drawable != null) {
				Bitmap bitmap = drawable.getBitmap();
				if (bitmap != null) {
					// The bitmap is detached from the view before it is recycled, so the view is
					// never left holding a recycled bitmap.
					backgroundImageView.setImageBitmap(null);
					bitmap.recycle();
				}
			}
		}
	}

	public boolean isRecycled() {
		return recycled;
	}
}
