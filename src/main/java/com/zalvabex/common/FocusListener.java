/*
 * Callback for a focus change, true when focus is gained.
 */
package com.zalvabex.common;

public interface FocusListener
{
	void onFocusChanged(boolean hasFocus);
}
