/*
 * Makes the security view visible as the show animation starts, so the first dim update is drawn
 * instead of landing on a hidden view.
 */
package com.zalvabex.security;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowAnimatorListener extends AnimatorListenerAdapter
{
	final KeyguardSecurityView view;

	ShowAnimatorListener(KeyguardSecurityView view)
	{
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		view.setVisibility(View.VISIBLE);
	}
}
