package com.zalvotix.lockscreen.render.gl;

import android.opengl.GLES20;

import java.util.ArrayList;

/**
 * Represents one or more programs that make a shader. {@code ShaderProgram}s can be nested; children are rendered
 * after their parent program. Drawing is done by an optional {@code ProgramHook}.
 */
public class ShaderProgram
{
	/**
	 * Applied in insertion order on every render, before the hook draws.
	 */
	private final ArrayList<ProgramBinding> bindings = new ArrayList<ProgramBinding>();
	/**
	 * Rendered in insertion order after this program's own draw, each recursively with its own
	 * children.
	 */
	private final ArrayList<ShaderProgram> children = new ArrayList<ShaderProgram>();

	/**
	 * Any ID of 0 or below counts as no program, and every GL call in this class is skipped for
	 * it.
	 */
	private int program = -1;
	/**
	 * May be shared between programs. render() publishes a valid ID here, and a program without
	 * one adopts the ID from here.
	 */
	private ProgramHandle handle;

	/**
	 * True only while render() applies bindings. The asserts keep location lookups in attach() and
	 * uniform writes in apply().
	 */
	private boolean applying = false;
	private int counter = 0;

	public final ProgramHook hook;

	/**
	 * Creates a shader from the specified <code>program</code> (the program ID of the OpenGL program).
	 * 
	 * @param program The OpenGL shader ID
	 * @param handle The shared program handle
	 */
	public ShaderProgram(int program, ProgramHandle handle)
	{
		this(program, null, handle);
	}

	/**
	 * Creates a shader from the specified <code>program</code> (the program ID of the OpenGL program), with an optional
	 * {@code ProgramHook} implementation.
	 * 
	 * @param program The OpenGL shader ID
	 * @param hook The drawing hook, may be {@code null}
	 * @param handle The shared program handle
	 */
	public ShaderProgram(int program, ProgramHook hook, ProgramHandle handle)
	{
		this.hook = hook;
		this.program = program;
		this.handle = handle;

		// The hook resolves its locations only when the ID is positive; otherwise this is deferred
		// until render() adopts an ID from the handle.
		if (this.program > 0) GLES20.glUseProgram(this.program);
		if (hook != null && this.program > 0) hook.bindLocations(this.program);
	}

	/**
	 * Creates an initially invalid program; its ID is later taken from the handle.
	 * 
	 * @param handle The shared program handle
	 */
	public ShaderProgram(ProgramHandle handle)
	{
		// With -1, render() takes the ID from the handle on the first frame in which the handle
		// holds a positive one.
		this(-1, handle);
	}

	/**
	 * Renders the specified <code>shader</code>, then each of its children. The shader may be {@code null}.
	 * 
	 * @param shader The shader to be rendered
	 */
	public static void renderNow(ShaderProgram shader)
	{
		if (shader != null) shader.render();
	}

	private void render()
	{
		this.counter = 0;

		// A valid ID is made current and written to the shared handle, so other programs on the
		// same handle can adopt it.
		if (this.program > 0)
		{
			GLES20.glUseProgram(program);
			handle.setId(program);
		}
		else if (this.program <= 0 && handle.getId() > 0)
		{
			this.program = handle.getId();
			GLES20.glUseProgram(program);

			if (hook != null) hook.bindLocations(program);
			for (ProgramBinding binding : bindings) binding.attach(this);
		}

		// Bindings may only call the setUniform methods while this flag is set.
		this.applying = true;

		for (ProgramBinding binding : bindings) binding.apply(this);

		this.applying = false;

		// Drawing comes after all uniforms are set and is skipped while no valid ID is known.
		if (hook != null && program > 0) hook.draw(this);

		// Each child selects its own program in render(), so this program's state does not carry
		// over.
		for (ShaderProgram child : children) child.render();
	}

	/**
	 * Retrieves the location of an uniform. Calling this method while the {@code ProgramBinding}s are being applied
	 * fails an assertion; binding locations must be retrieved during
	 * {@link ProgramBinding#attach(ShaderProgram)} calls.
	 * 
	 * @param uniform The name of the uniform to retrieve the location for
	 * @return The OpenGL uniform location for the given <code>uniform</code> name, or {@code -1} without a valid program
	 */
	public int getUniformLocation(String uniform)
	{
		assert !applying;

		// -1 is returned without a valid program; GL ignores uniform writes to location -1.
		return program <= 0 ? -1 : GLES20.glGetUniformLocation(program, uniform);
	}

	/**
	 * Retrieves the handle of this shader program.
	 * 
	 * @return The program handle for this program
	 */
	public ProgramHandle getHandle()
	{
		return handle;
	}

	/**
	 * Calls the OpenGL <code>glUniform1f</code> method. Does nothing without a valid program ID; fails an assertion
	 * when called outside {@link ProgramBinding#apply(ShaderProgram)}.
	 * 
	 * @param location The uniform location
	 * @param value1 The first component value of this uniform
	 */
	public void setUniform1f(int location, float value1)
	{
		// All setters here share one rule: assertion outside apply(), silent no-op without a valid
		// program.
		assert applying;

		if (program > 0) GLES20.glUniform1f(location, value1);
	}

	/**
	 * Calls the OpenGL <code>glUniform2f</code> method. Does nothing without a valid program ID; fails an assertion
	 * when called outside {@link ProgramBinding#apply(ShaderProgram)}.
	 * 
	 * @param location The uniform location
	 * @param x The first component value of this uniform
	 * @param y The second component value of this uniform
	 */
	public void setUniform2f(int location, float x, float y)
	{
		assert applying;

		if (program > 0) GLES20.glUniform2f(location, x, y);
	}

	/**
	 * Calls the OpenGL <code>glUniform3f</code> method. Does nothing without a valid program ID; fails an assertion
	 * when called outside {@link ProgramBinding#apply(ShaderProgram)}.
	 * 
	 * @param location The uniform location
	 * @param x The first component value of this uniform
	 * @param y The second component value of this uniform
	 * @param z The third component value of this uniform
	 */
	public void setUniform3f(int location, float x, float y, float z)
	{
		assert applying;

		if (program > 0) GLES20.glUniform3f(location, x, y, z);
	}

	/**
	 * Calls the OpenGL <code>glUniform4f</code> method. Does nothing without a valid program ID; fails an assertion
	 * when called outside {@link ProgramBinding#apply(ShaderProgram)}.
	 * 
	 * @param location The uniform location
	 * @param x The first component value of this uniform
	 * @param y The second component value of this uniform
	 * @param z The third component value of this uniform
	 * @param w The fourth component value of this uniform
	 */
	public void setUniform4f(int location, float x, float y, float z, float w)
	{
		assert applying;

		if (program > 0) GLES20.glUniform4f(location, x, y, z, w);
	}

	/**
	 * Calls the OpenGL <code>glUniform1i</code> method. Does nothing without a valid program ID; fails an assertion
	 * when called outside {@link ProgramBinding#apply(ShaderProgram)}.
	 * 
	 * @param location The uniform location
	 * @param value1 The first component value of this uniform
	 */
	public void setUniform1i(int location, int value1)
	{
		assert applying;

		if (program > 0) GLES20.glUniform1i(location, value1);
	}

	/**
	 * Calls the OpenGL <code>glUniform2i</code> method. Does nothing without a valid program ID; fails an assertion
	 * when called outside {@link ProgramBinding#apply(ShaderProgram)}.
	 * 
	 * @param location The uniform location
	 * @param x The first component value of this uniform
	 * @param y The second component value of this uniform
	 */
	public void setUniform2i(int location, int x, int y)
	{
		assert applying;

		if (program > 0) GLES20.glUniform2i(location, x, y);
	}

	/**
	 * Calls the OpenGL <code>glUniform3i</code> method. Does nothing without a valid program ID; fails an assertion
	 * when called outside {@link ProgramBinding#apply(ShaderProgram)}.
	 * 
	 * @param location The uniform location
	 * @param x The first component value of this uniform
	 * @param y The second component value of this uniform
	 * @param z The third component value of this uniform
	 */
	public void setUniform3i(int location, int x, int y, int z)
	{
		assert applying;

		if (program > 0) GLES20.glUniform3i(location, x, y, z);
	}

	/**
	 * Calls the OpenGL <code>glUniform4i</code> method. Does nothing without a valid program ID; fails an assertion
	 * when called outside {@link ProgramBinding#apply(ShaderProgram)}.
	 * 
	 * @param location The uniform location
	 * @param x The first component value of this uniform
	 * @param y The second component value of this uniform
	 * @param z The third component value of this uniform
	 * @param w The fourth component value of this uniform
	 */
	public void setUniform4i(int location, int x, int y, int z, int w)
	{
		assert applying;

		if (program > 0) GLES20.glUniform4i(location, x, y, z, w);
	}

	/**
	 * Appends the given <code>binding</code> to this shader's pipeline.
	 * 
	 * @param binding The binding to append
	 * @see ProgramBinding
	 */
	public void addBinding(ProgramBinding binding)
	{
		// A binding added once the ID is valid attaches at once. Otherwise it attaches when
		// render() adopts an ID from the handle, which never happens if the handle never gets one.
		if (program > 0) binding.attach(this);

		bindings.add(binding);
	}

	/**
	 * Adds a nested <code>child</code> program to this program.
	 * 
	 * @param child The child program to be rendered after this program
	 */
	public void addChild(ShaderProgram child)
	{
		// No duplicate check; a child added twice renders twice per frame.
		children.add(child);
	}
}
