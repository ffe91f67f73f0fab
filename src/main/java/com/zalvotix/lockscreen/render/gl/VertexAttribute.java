/*
 * Wraps one vertex buffer for a GL program. resolveLocation looks up the attribute location by
 * name, and bindPointer then enables that location and points it at the buffer. resolveLocation
 * must run first, because until then location holds 0.
 */
package com.zalvotix.lockscreen.render.gl;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;

/**
 * Holds a buffer that can be bound as a vertex attribute.
 */
final class VertexAttribute
{
	private Buffer buffer;
	private String name;
	private int componentCount = 0;
	private int componentBytes = 0;

	// GL_FLOAT, GL_INT, etc
	private int type = 0, location;

	public VertexAttribute(String name, Buffer buffer, int componentCount, int componentBytes, int type)
	{
		this.buffer = buffer;
		this.componentCount = componentCount;
		this.componentBytes = componentBytes;
		this.type = type;
		this.name = name;
	}

	public void bindPointer()
	{
		// Rewinds the buffer so the pointer starts at the first vertex, whatever earlier reads
		// left.
		buffer.position(0);

		GLES20.glEnableVertexAttribArray(location);

		// The stride is componentCount times componentBytes, so three 4-byte floats per vertex
		// give 12.
		GLES20.glVertexAttribPointer(
				location,
				componentCount,
				type,
				false,
				componentCount * componentBytes,
				buffer
				);
	}

	public void resolveLocation(int programId)
	{
		location = GLES20.glGetAttribLocation(programId, name);
		Log.d(
				getClass().getSimpleName(),
				"Configuring attribute "
						+ name
						+ " in program "
						+ programId
						+ " at position "
						+ location
				);
	}
}
