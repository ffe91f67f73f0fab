/*
 * Keeps one shadow setting in static fields shared by every caller, and applies it as a black
 * shadow layer to a TextView found under a given parent.
 */
package com.zalvabex.common.text;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives the clock texts a shadow, so they read on any wallpaper.
 */
public final class TextShadow
{
	/**
	 * All three are 0 until setShadow runs; a later setShadow changes only views styled after it,
	 * since setShadowLayer takes the values at call time.
	 */
	private static int radius;
	private static int dx;
	private static int dy;

	public static void setShadow(int shadowRadius, int shadowDx, int shadowDy)
	{
		radius = shadowRadius;
		dx = shadowDx;
		dy = shadowDy;
	}

	/**
	 * @param kind
	 *            which text it is: 1 time, 2 AM/PM, 100 date; all get the same shadow.
	 */
	public static void applyShadow(ViewGroup parent, int viewId, int kind)
	{
		// An id with no view here gives null, and the next line then throws NullPointerException;
		// a view that is not a TextView throws ClassCastException.
		TextView textView = (TextView) parent.findViewById(viewId);

		textView.setShadowLayer(radius, dx, dy, Color.BLACK);
	}
}
