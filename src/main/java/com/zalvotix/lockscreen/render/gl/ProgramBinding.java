package com.zalvotix.lockscreen.render.gl;

/**
 * Interface for attaching to and applying programs.
 */
public interface ProgramBinding
{
	/**
	 * Attaches the specified <code>program</code>. Implementations of this method must retrieve and store their
	 * uniform locations here.
	 * 
	 * @param program The program to bind
	 */
	void attach(ShaderProgram program);

	/**
	 * Applies the previously bound program. In this method, a binding object passes its current {@code float} or
	 * {@code int} values to the program's uniform setters.
	 * 
	 * @param program The shader program that manages this binding
	 * @return The binding's result flag
	 */
	boolean apply(ShaderProgram program);
}
