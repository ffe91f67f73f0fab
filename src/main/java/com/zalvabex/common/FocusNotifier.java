/*
 * Source of focus changes that reports them to the FocusListener set on it.
 */
package com.zalvabex.common;

public interface FocusNotifier
{
	void setFocusListener(FocusListener listener);
}
