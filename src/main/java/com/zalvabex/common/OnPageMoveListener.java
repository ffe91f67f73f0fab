/*
 * Callback for the start, each step and the end of a page move.
 */
package com.zalvabex.common;

public interface OnPageMoveListener
{
	void onPageMoveStarted();

	void onPageMoving();

	void onPageMoveFinished();
}
