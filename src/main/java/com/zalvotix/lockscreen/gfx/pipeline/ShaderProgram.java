/*
 * Compiles and links a vertex and fragment shader read as resources, then lets subclasses look up
 * their handles in onLinked. bind makes the program current and records the frame for onDraw,
 * which subclasses override per draw call. Every GL call here needs a current GLES20 context on
 * the calling thread. A failed compile or link leaves the program id at 0.
 */
package com.zalvotix.lockscreen.gfx.pipeline;

import android.opengl.GLES20;
import android.util.Log;

import com.zalvotix.lockscreen.render.DrawCall;
import com.zalvotix.lockscreen.render.RenderParams;
import com.zalvotix.lockscreen.util.ResourceReader;

public abstract class ShaderProgram
{
    /**
     * One-element array so the static linkSources can write the id into it.
     */
    private int[] programId;
    protected RenderParams frameState;
    
    public ShaderProgram(final String vertshader, final String fragshader) {
        this.programId = new int[1];
        // onLinked runs from this constructor, before a subclass's own field initializers and
        // constructor body.
        this.init(vertshader, fragshader);
    }
    
    /**
     * Returns 0 if the shader cannot be created or fails to compile; on a compile failure it logs
     * the source and info log and deletes the shader.
     */
    public static int compileShader(final int shaderType, final String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            final int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Log.e("Shader", "Could not compile shader " + shaderType + ":" + ", \n" + source);
                Log.e("Shader", GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }
    
    /**
     * Returns 0 on any failure. If the fragment shader fails, the already compiled vertex shader
     * is deleted. On success both shaders stay attached to the program.
     */
    public static int linkProgram(final String vertexSource, final String fragmentSource) {
        final int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        final int pixelShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, pixelShader);
            GLES20.glLinkProgram(program);
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // GL_TRUE is 1, so any other status counts as a link failure.
            if (linkStatus[0] != 1) {
                Log.e("Shader", "Could not link program: ");
                Log.e("Shader", GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(pixelShader);
                program = 0;
            }
        }
        return program;
    }
    
    private static final void linkSources(final String vertshader, final String fragshader, final int[] programId) {
        final String vert = ResourceReader.readResourceAsString(vertshader);
        final String frag = ResourceReader.readResourceAsString(fragshader);
        programId[0] = linkProgram(vert, frag);
    }
    
    private void init(final String vertshader, final String fragshader) {
        linkSources(vertshader, fragshader, this.programId);
        this.onLinked();
    }
    
    protected abstract void onLinked();
    
    public void bind(final RenderParams frame) {
        // The frame is kept for subclasses to read in onDraw. When linking failed, glUseProgram is
        // skipped, leaving whatever program was current.
        this.frameState = frame;
        if (this.programId[0] != 0) {
            GLES20.glUseProgram(this.programId[0]);
        }
    }
    
    /**
     * Does nothing by default; subclasses set per-draw uniforms and attributes here.
     */
    public void onDraw(final DrawCall drawData) {
    }
    
    protected final int getProgramId() {
        return this.programId[0];
    }
}
