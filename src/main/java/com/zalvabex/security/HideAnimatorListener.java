/*
 * When the hide animation ends, makes the security view gone, drops its children and clears
 * contentView, so later dim updates skip the fade step.
 */
package com.zalvabex.security;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter
{
	final KeyguardSecurityView view;

	HideAnimatorListener(KeyguardSecurityView view)
	{
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		view.setVisibility(View.GONE);
		view.removeAllViews();
		view.contentView = null;
	}
}
