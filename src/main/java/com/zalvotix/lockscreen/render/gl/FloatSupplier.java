package com.zalvotix.lockscreen.render.gl;

/**
 * Supplies a {@code float} value.
 */
public interface FloatSupplier
{
	/**
	 * Retrieves the current value of this supplier.
	 * 
	 * @return The {@code float}
	 */
	public float get();
}
