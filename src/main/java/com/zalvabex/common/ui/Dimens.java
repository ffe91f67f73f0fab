/*
 * Each subclass computes its large, small and medium sizes from a Context; callers need a concrete
 * subclass to read any of them.
 */
package com.zalvabex.common.ui;

import android.content.Context;

/**
 * Text sizes in pixels, given by each product.
 */
public abstract class Dimens
{
	protected abstract int getLargeSize(Context context);

	protected abstract int getSmallSize(Context context);

	protected abstract int getMediumSize(Context context);
}
