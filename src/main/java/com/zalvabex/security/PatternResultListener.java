/*
 * Maps the pattern outcome onto view.resultCallback: only a match calls onSecurityPassed, while a
 * mismatch and a cancel both call onFinished, so the check closes either way.
 */
package com.zalvabex.security;

import group.pals.android.lib.ui.lockpattern.a_2;

/**
 * A matching pattern passes the check; a wrong one, or cancel, ends it.
 */
class PatternResultListener implements a_2.Listener
{
	final KeyguardSecurityView view;

	PatternResultListener(KeyguardSecurityView view)
	{
		this.view = view;
	}

	@Override
	public void onPatternResult(boolean matched)
	{
		if (matched)
		{
			view.resultCallback.onSecurityPassed();
		}
		else
		{
			view.resultCallback.onFinished();
		}
	}

	@Override
	public void onCancelled()
	{
		view.resultCallback.onFinished();
	}
}
