/*
 * Runs on every animator frame; the animated value must be a Float, or the cast throws
 * ClassCastException.
 */
package com.zalvabex.security;

import android.animation.ValueAnimator;

/**
 * Dims the lock screen behind the check and fades the check in, by the animated dim amount.
 */
class ShowAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final KeyguardSecurityView view;

	ShowAnimatorUpdateListener(KeyguardSecurityView view)
	{
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		float dim = (Float) animation.getAnimatedValue();

		// The alpha byte goes in the top 8 bits over black: dim 0.5 gives (int) 127.5 = 127, so
		// 0x7F000000.
		view.setBackgroundColor((int) (dim * 255) << 24);

		if (view.contentView != null)
		{
			// The content reaches full opacity when dim reaches 0.92; contentView is null once the
			// hide listener has cleared it.
			view.contentView.setAlpha(dim / 0.92F);
		}
	}
}
