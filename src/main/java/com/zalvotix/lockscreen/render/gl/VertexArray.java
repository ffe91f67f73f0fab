package com.zalvotix.lockscreen.render.gl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * {@code ProgramHook} implementation that stores vertex data.
 * 
 * <p>
 * Use the {@link #addAttribute(String, Buffer, int)} method to populate the {@code VertexArray} with vertex data. The
 * <code>name</code> argument is defined as it is in GLSL. The <code>elementsPerVertex</code> argument is the number of
 * component values per vertex.
 * </p>
 */
public class VertexArray implements ProgramHook
{
	private int mode = GLES20.GL_TRIANGLE_STRIP;
	private ArrayList<VertexAttribute> attributes = new ArrayList<VertexAttribute>();
	/**
	 * Starts at Integer.MAX_VALUE so the first attribute sets it; each later attribute can only
	 * lower it.
	 */
	private int vertexCount = Integer.MAX_VALUE;

	/**
	 * Appends <code>buffer</code> as an attribute called <code>name</code>, with <code>elementsPerVertex</code>
	 * elements per vertex. The {@code buffer} position will always be set to 0; this method only supports
	 * {@code FloatBuffer}s and {@code IntBuffer}s. The number of vertices drawn is the smallest among all buffers.
	 * 
	 * @param name Attribute name
	 * @param buffer Attribute buffer
	 * @param elementsPerVertex Number of component values per vertex
	 */
	public VertexArray addAttribute(String name, Buffer buffer, int elementsPerVertex)
	{
		// remaining() below and the pointer GL reads both count from the position, so it is set to
		// the start.
		buffer.position(0);

		final int type;

		if (buffer instanceof FloatBuffer) type = GLES20.GL_FLOAT;
		else if (buffer instanceof IntBuffer) type = GLES20.GL_INT;
		else throw new RuntimeException("Unknown buffer type. FIXME? :(");

		// Example: 12 floats at 3 per vertex give 4 vertices. Adding 10 floats at 2 per vertex
		// keeps min(5, 4) = 4. An elementsPerVertex of 0 throws ArithmeticException.
		vertexCount =
				Math.min(
						buffer.remaining() / elementsPerVertex,
						vertexCount
						);

		// 4 is the byte size of both float and int, the only two accepted types.
		this.attributes.add(
				new VertexAttribute(
						name,
						buffer,
						elementsPerVertex,
						4,
						type
						)
				);

		return this;
	}

	@Override
	public void bindLocations(int program)
	{
		for (VertexAttribute attribute : attributes) attribute.resolveLocation(program);
	}

	@Override
	public void draw(ShaderProgram program)
	{
		// Pointers are rebound only when a different array, or none, last drew through this
		// handle. Arrays sharing one handle swap the tag as they draw.
		if (program.getHandle().getTag() != this)
		{
			for (VertexAttribute attribute : attributes) attribute.bindPointer();
		}

		program.getHandle().setTag(this);
		// An empty array draws nothing, which also keeps Integer.MAX_VALUE out of glDrawArrays.
		if (attributes.size() > 0) GLES20.glDrawArrays(mode, 0, vertexCount);
	}

	/**
	 * Configures the drawing mode passed to <code>glDrawArrays</code>.
	 * 
	 * @param mode The new mode
	 */
	public VertexArray setMode(int mode)
	{
		this.mode = mode;

		return this;
	}
}
