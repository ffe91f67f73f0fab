package com.zalvotix.lockscreen.render.gl;

/**
 * Helper class that simplifies working with shader {@code int} uniforms.
 */
public class IntUniform implements ProgramBinding
{
	/**
	 * Stored by attach() and reused unchanged by every apply().
	 */
	private int location;
	private int components;

	private String name;
	private int value, second, third, fourth;

	/**
	 * Creates an uniform called <code>name</code> with <code>components</code> as the number of components.
	 * 
	 * @param name The name of this uniform
	 * @param components The number of components or arity of this uniform
	 */
	public IntUniform(String name, int components)
	{
		this.name = name;
		this.components = components;
	}

	/**
	 * Changes the value of this uniform. This method will fail if this uniform was not initialized with {@code 1}
	 * component in the constructor.
	 * 
	 * @param value The new value
	 * @return {@code this}
	 */
	public IntUniform setValue(int value)
	{
		// The check only runs with assertions enabled; without them, the value is still stored and
		// sent as the first component.
		assert components == 1;

		this.value = value;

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
			program.setUniform1i(location, value);
			break;

		case 2:
			program.setUniform2i(location, value, second);
			break;

		case 3:
			program.setUniform3i(location, value, second, third);
			break;

		case 4:
			program.setUniform4i(location, value, second, third, fourth);
			break;
		}

		return true;
	}
}
