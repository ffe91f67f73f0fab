package com.zalvotix.lockscreen.render.gl;

/**
 * Shared reference to an OpenGL program. Used by the {@code ShaderProgram} class.
 */
public class ProgramHandle
{
	/**
	 * -1 marks no program; ShaderProgram treats any ID of 0 or below as invalid.
	 */
	private int id = -1;
	/**
	 * VertexArray stores itself here to record which array last set attribute pointers for this
	 * program. reset() therefore forces the next draw to rebind.
	 */
	private Object tag = null;

	/**
	 * Retrieves the OpenGL program ID
	 * 
	 * @return The ID
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * Changes the OpenGL program ID
	 * 
	 * @param id The new ID
	 */
	public void setId(int id)
	{
		this.id = id;
	}

	/**
	 * Arbitrarily associates an object with this {@code ProgramHandle}
	 * 
	 * @param tag The tag to associate
	 */
	public void setTag(Object tag)
	{
		this.tag = tag;
	}

	/**
	 * Retrieves the tag associated with this {@code ProgramHandle}
	 * 
	 * @return The tag
	 */
	public Object getTag()
	{
		return tag;
	}

	/**
	 * Resets the ID to {@code -1} and erases the tag.
	 */
	public void reset()
	{
		this.setId(-1);
		this.setTag(null);
	}
}
