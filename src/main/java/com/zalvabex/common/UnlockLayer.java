/*
 * A FrameLayout with no behaviour of its own; it exists as a type that layout XML can declare.
 */
package com.zalvabex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer of the lock content that an unlock effect draws in.
 */
public class UnlockLayer extends FrameLayout
{
	public UnlockLayer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
