/*
 * Draws the background gradient for one DrawCall per onDraw call. onLinked looks up the uniform
 * and attribute locations after the program links. onDraw then points the position and
 * texture-coordinate attributes into the DrawCall's interleaved float buffer and binds its texture
 * on unit 0. It also builds projection × view × model, and uploads the top-left, bottom-right and
 * light colours plus the frame's width and height.
 */
package com.zalvotix.lockscreen.shader;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zalvotix.lockscreen.gfx.math.Color2;
import com.zalvotix.lockscreen.gfx.pipeline.ShaderProgram;
import com.zalvotix.lockscreen.render.DrawCall;
import com.zalvotix.lockscreen.render.RenderParams;

/**
 * Draws the background gradient for {@link DrawCall} entries
 * that carry background-specific colour and viewport-size data.
 */
public class BackgroundProgram extends ShaderProgram {

    /**
     * Filled by onLinked; GL returns -1 for a name the linked shaders lack.
     */
    private int u_BGLight;
    private int u_ColorBottomRight;
    private int u_ColorTopLeft;
    private int u_MVPMatrix;
    private int a_Position;
    private int u_ScreenHeight;
    private int u_ScreenWidth;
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
     * Creates a background shader program from the packaged vertex and
     * fragment shader assets.
     */
    public BackgroundProgram() {
        super("assets/shader/background_vertex.glsl", "assets/shader/background_fragment.glsl");
    }

    /**
     * Locations belong to the linked program id, so they can only be queried once linking has
     * produced it.
     */
    @Override
    protected void onLinked() {
        u_MVPMatrix = GLES20.glGetUniformLocation(getProgramId(), "u_MVPMatrix");
        u_ColorTopLeft = GLES20.glGetUniformLocation(getProgramId(), "u_ColorTopLeft");
        u_ColorBottomRight = GLES20.glGetUniformLocation(getProgramId(), "u_ColorBottomRight");
        u_BGLight = GLES20.glGetUniformLocation(getProgramId(), "u_BGLight");
        u_ScreenWidth = GLES20.glGetUniformLocation(getProgramId(), "u_ScreenWidth");
        u_ScreenHeight = GLES20.glGetUniformLocation(getProgramId(), "u_ScreenHeight");
        a_Position = GLES20.glGetAttribLocation(getProgramId(), "a_Position");
        a_TexCoordinate = GLES20.glGetAttribLocation(getProgramId(), "a_TexCoordinate");
    }

    /**
     * Adds nothing beyond the superclass binding.
     */
    @Override
    public void bind(RenderParams frameState) {
        super.bind(frameState);
    }

    @Override
    public void onDraw(DrawCall drawData) {
        // Bind Vertex Attributes

        drawData.buffer.position(drawData.positionOffset);
        // Offsets count floats, not bytes: with WaveQuad's layout, position starts at float 0 and
        // UVs at float 3. The byte stride is (3 + 2) × 4 = 20.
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
        // The active unit is chosen first so this bind lands on texture unit 0.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, drawData.textureId);

        // Transformation Matrices

        Matrix.multiplyMM(tempMatrix, 0, frameState.viewMatrix, 0, drawData.modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, frameState.projectionMatrix, 0, tempMatrix, 0);


        GLES20.glUniformMatrix4fv(u_MVPMatrix, 1, false, mvpMatrix, 0);

        // Color uniforms

        Color2 topLeftColor = drawData.topLeftColor;
        // WaveQuad.update copies these colours into the DrawCall before drawing; a null colour
        // here throws NullPointerException.
        GLES20.glUniform4f(u_ColorTopLeft, topLeftColor.red, topLeftColor.green, topLeftColor.blue, topLeftColor.alpha);

        Color2 bottomRightColor = drawData.bottomRightColor;
        GLES20.glUniform4f(u_ColorBottomRight, bottomRightColor.red, bottomRightColor.green, bottomRightColor.blue, bottomRightColor.alpha);

        Color2 lightColor = drawData.lightColor;
        GLES20.glUniform4f(u_BGLight, lightColor.red, lightColor.green, lightColor.blue, lightColor.alpha);

        // Screen dimensions

        GLES20.glUniform1f(u_ScreenHeight, frameState.height);
        // Read from frameState on every draw, so a resize is reflected on the next frame without
        // rebuilding the mesh.
        GLES20.glUniform1f(u_ScreenWidth, frameState.width);


    }
}
