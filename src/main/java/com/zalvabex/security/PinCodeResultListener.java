/*
 * Forwards the PIN outcome to view.resultCallback, which must be set before the listener fires;
 * unlike the pattern listener, it has no cancel path.
 */
package com.zalvabex.security;

import com.elvishew.pincodelock.b;

/**
 * The right PIN passes the check; a wrong one ends it.
 */
class PinCodeResultListener implements b.Listener
{
	final KeyguardSecurityView view;

	PinCodeResultListener(KeyguardSecurityView view)
	{
		this.view = view;
	}

	@Override
	public void onPinResult(boolean correct)
	{
		if (correct)
		{
			view.resultCallback.onSecurityPassed();
		}
		else
		{
			view.resultCallback.onFinished();
		}
	}
}
