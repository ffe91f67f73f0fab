/*
 * Has no code of its own; only its type tells it apart from the show listener it extends.
 */
package com.zalvabex.security;

/**
 * The hide animation runs the dim amount back down to 0, with the same update.
 */
class HideAnimatorUpdateListener extends ShowAnimatorUpdateListener
{
	HideAnimatorUpdateListener(KeyguardSecurityView view)
	{
		super(view);
	}
}
