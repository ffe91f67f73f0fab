package com.zalvotix.lockscreen.shader;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zalvotix.lockscreen.gfx.pipeline.ShaderProgram;
import com.zalvotix.lockscreen.render.DrawCall;

/**
 * Draws textured quads for layers that use simple position and
 * texture-coordinate data from {@link DrawCall}.
 */
public class TextureProgram extends ShaderProgram {

    private int u_MVPMatrix;
    private int a_Position;
    private int u_Texture;
    private int a_TexCoordinate;

    /**
     * Reusable scratch matrix for Model-View-Projection calculation.
     */
    private float[] mvpMatrix = new float[16];
    /**
     * Holds the first product, because multiplyMM is undefined when its result overlaps an input.
     */
    private float[] tempMatrix = new float[16];

    /**
     * Creates a textured shader program from the packaged vertex and
     * fragment shader assets.
     */
    public TextureProgram() {
        super("assets/shader/texture_vertex.glsl", "assets/shader/texture_fragment.glsl");
    }

    @Override
    protected void onLinked() {
        // The shaders must declare these four names. Any missing one gets location -1.
        u_MVPMatrix = GLES20.glGetUniformLocation(getProgramId(), "u_MVPMatrix");

        a_Position = GLES20.glGetAttribLocation(getProgramId(), "a_Position");

        a_TexCoordinate = GLES20.glGetAttribLocation(getProgramId(), "a_TexCoordinate");

        u_Texture = GLES20.glGetUniformLocation(getProgramId(), "u_Texture");
    }

    @Override
    public void onDraw(DrawCall drawData) {
        // Bind Vertex Attributes

        drawData.buffer.position(drawData.positionOffset);

        GLES20.glVertexAttribPointer(a_Position,
                drawData.positionSize,
                GLES20.GL_FLOAT,
                false,
                drawData.stride,
                drawData.buffer);
        GLES20.glEnableVertexAttribArray(a_Position);

        drawData.buffer.position(drawData.texCoordOffset);

        GLES20.glVertexAttribPointer(a_TexCoordinate,
                drawData.texCoordSize,
                GLES20.GL_FLOAT,
                false,
                drawData.stride,
                drawData.buffer);
        GLES20.glEnableVertexAttribArray(a_TexCoordinate);

        // Bind Texture

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, drawData.textureId);
        // MVP = projection × view × model, the same order used by the other programs.
        Matrix.multiplyMM(tempMatrix, 0, frameState.viewMatrix, 0, drawData.modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, frameState.projectionMatrix, 0, tempMatrix, 0);

        GLES20.glUniformMatrix4fv(u_MVPMatrix, 1, false, mvpMatrix, 0);
        GLES20.glUniform1i(u_Texture, 0);

    }

}
