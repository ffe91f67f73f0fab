package com.zalvotix.lockscreen.render.gl;

import com.zalvotix.lockscreen.gfx.math.Color2;

/**
 * Helper class that simplifies working with shader {@code float} uniforms.
 */
public class FloatUniform implements ProgramBinding
{
	/**
	 * Filled in by attach(); apply() sends to whatever is stored here, so attach must run against
	 * the program before the first apply.
	 */
	private int location;
	private int components = 0;

	/**
	 * apply() sends only as many of these as the uniform has components; slots above that keep
	 * whatever was last stored.
	 */
	private float first, second, third, fourth;
	private String name;

	/**
	 * Creates a new uniform with the specified <code>name</code> and number of components (the arity).
	 * 
	 * @param name The name of the uniform as in GLSL
	 * @param components The number of components or arity of the uniform
	 */
	public FloatUniform(String name, int components)
	{
		this.name = name;
		this.components = components;
	}

	/**
	 * Applies an float value to this uniform. This method fails if this uniform was not initialized with {@code 1}
	 * component in the constructor.
	 * 
	 * @param value The value to apply (set)
	 * @return {@code this}
	 */
	public FloatUniform setValue(float value)
	{
		assert components == 1;

		this.first = value;

		return this;
	}

	/**
	 * Sets two component values for this uniform. This method will fail if this uniform was not initialized with
	 * {@code 2} components in the constructor.
	 * 
	 * @param first First component value
	 * @param second Second component value
	 * @return {@code this}
	 */
	public FloatUniform setValue(float first, float second)
	{
		assert components == 2;

		this.first = first;
		this.second = second;

		return this;
	}

	/**
	 * Sets four component values for this uniform. This method will fail if this uniform was not initialized with
	 * {@code 4} components in the constructor.
	 * 
	 * @param first First component value
	 * @param second Second component value
	 * @param third Third component value
	 * @param fourth Fourth component value
	 * @return {@code this}
	 */
	public FloatUniform setValue(float first, float second, float third, float fourth)
	{
		assert components == 4;

		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;

		return this;
	}

	/**
	 * Copies the values from a {@code Color2} instance into this uniform, as many as this uniform has components.
	 * 
	 * @param color The source color
	 * @return {@code this}
	 */
	public FloatUniform copyFrom(Color2 color)
	{
		// Channels fill from the highest down and red always lands in first. With 3 components,
		// alpha is ignored and red, green and blue fill the first three. With 1, only red is kept.
		if (components >= 4) this.fourth = color.alpha;
		if (components >= 3) this.third = color.blue;
		if (components >= 2) this.second = color.green;

		this.first = color.red;

		return this;
	}

	@Override
	public void attach(ShaderProgram program)
	{
		this.location = program.getUniformLocation(name);
	}

	@Override
	public boolean apply(ShaderProgram program)
	{
		// A component count outside 1 to 4 sends nothing, yet the method still returns true.
		switch (components)
		{
		case 1:
			program.setUniform1f(location, first);
			break;

		case 2:
			program.setUniform2f(location, first, second);
			break;

		case 3:
			program.setUniform3f(location, first, second, third);
			break;

		case 4:
			program.setUniform4f(location, first, second, third, fourth);
			break;
		}

		return true;
	}
}
