package com.zalvotix.lockscreen.render.gl;

/**
 * Interface for shader program drawing hooks. External drawing code (like vertex arrays) can be invoked via the
 * methods listed here.
 */
public interface ProgramHook
{
	/**
	 * Called when this shader program needs to obtain information about shader program locations. The only argument is
	 * the shader program ID that this hook is assigned to. This method is called before the shader is drawn with a
	 * valid ID.
	 * 
	 * @param program The shader program ID
	 * @see android.opengl.GLES20#glGetAttribLocation(int, String)
	 */
	void bindLocations(int program);

	/**
	 * Renders a vertex array. This method should verify that the proper shader program was bound and then call whatever
	 * methods will cause the vertex array to be drawn.
	 * 
	 * @param program The shader program that invoked this method
	 */
	void draw(ShaderProgram program);
}
