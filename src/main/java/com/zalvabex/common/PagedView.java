/*
 * FrameLayout holding the lock screen's pages; setOnPageMoveListener keeps only the last listener
 * set.
 */
package com.zalvabex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The pages of the lock screen. The unlock page is the only one, so it never moves.
 */
public class PagedView extends FrameLayout
{
	private OnPageMoveListener pageMoveListener;

	public PagedView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void addUnlockView(View unlockView)
	{
		// MATCH_PARENT in both directions makes the unlock view cover the whole frame.
		addView(unlockView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPageMoveListener(OnPageMoveListener listener)
	{
		pageMoveListener = listener;
	}
}
