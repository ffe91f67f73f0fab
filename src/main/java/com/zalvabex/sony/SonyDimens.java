/*
 * Dimens subclass that turns 76, 16 and 14 dp into pixels by multiplying by screen density and
 * truncating. At density 1.5, 76 dp gives 114 px and 14 dp gives 21 px.
 */
package com.zalvabex.sony;

import android.content.Context;

import com.zalvabex.common.ui.Dimens;

public class SonyDimens extends Dimens
{
	@Override
	protected int getLargeSize(Context context)
	{
		return (int) (76 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected int getSmallSize(Context context)
	{
		return (int) (14 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected int getMediumSize(Context context)
	{
		return (int) (16 * context.getResources().getDisplayMetrics().density);
	}
}
