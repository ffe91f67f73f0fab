package com.zalvotix.lockscreen.shader;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zalvotix.lockscreen.gfx.pipeline.ShaderProgram;
import com.zalvotix.lockscreen.render.DrawCall;

/**
 * Draws particle geometry using attribute layouts stored in the associated
 * {@link DrawCall}. The same program can handle both full-precision and
 * compact half-float particle buffers.
 */
public class ParticleProgram extends ShaderProgram {

    private int a_Acceleration;
    private int a_Age;
    private int a_Color;
    private int a_LifeSpan;
    private int u_MVPMatrix;
    private int a_Origin;
    private int a_Time;
    private int a_Velocity;

    /**
     * Reusable scratch matrix for Model-View-Projection calculation.
     */
    private float[] mvpMatrix = new float[16];
    /**
     * Holds the first product, because multiplyMM is undefined when its result overlaps an input.
     */
    private float[] tempMatrix = new float[16];
    /**
     * GL data type used when binding the current vertex attributes.
     */
    private int attributeType = GLES20.GL_FLOAT;

    /**
     * Creates the particle shader program from the packaged vertex and
     * fragment shader assets.
     */
    public ParticleProgram() {
        super("assets/shader/particle_vertex.glsl", "assets/shader/particle_fragment.glsl");
    }

    /**
     * Creates a particle shader program and selects the vertex attribute
     * type expected by the provided buffer layout.
     *
     * @param compact {@code true} to use half-float particle attributes,
     * {@code false} to use full-float attributes
     */
    public ParticleProgram(boolean compact) {
        this();
        // The half-float type needs the OES half-float vertex extension, and the buffer must then
        // hold 16-bit values.
        attributeType = compact ? 36193 /* GL_HALF_FLOAT_OES */ : GLES20.GL_FLOAT;
    }

    @Override
    protected void onLinked() {
        a_Time = GLES20.glGetAttribLocation(getProgramId(), "a_Time");
        u_MVPMatrix = GLES20.glGetUniformLocation(getProgramId(), "u_MVPMatrix");
        a_Origin = GLES20.glGetAttribLocation(getProgramId(), "a_Origin");
        a_Acceleration = GLES20.glGetAttribLocation(getProgramId(), "a_Acceleration");
        a_Velocity = GLES20.glGetAttribLocation(getProgramId(), "a_Velocity");
        a_LifeSpan = GLES20.glGetAttribLocation(getProgramId(), "a_LifeSpan");
        a_Age = GLES20.glGetAttribLocation(getProgramId(), "a_Age");
        a_Color = GLES20.glGetAttribLocation(getProgramId(), "a_Color");
    }

    @Override
    public void onDraw(DrawCall drawData) {
        // Unlike the other programs, this one does not call glActiveTexture, so the texture binds
        // to whichever unit is currently active.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, drawData.textureId);

        // Bind Vertex Attributes

        drawData.buffer.position(drawData.originOffset);
        GLES20.glVertexAttribPointer(a_Origin,
                drawData.originSize,
                attributeType,
                false,
                drawData.stride,
                drawData.buffer);
        GLES20.glEnableVertexAttribArray(a_Origin);

        drawData.buffer.position(drawData.accelerationOffset);
        GLES20.glVertexAttribPointer(a_Acceleration,
                drawData.accelerationSize,
                attributeType,
                false,
                drawData.stride,
                drawData.buffer);
        GLES20.glEnableVertexAttribArray(a_Acceleration);

        drawData.buffer.position(drawData.velocityOffset);
        GLES20.glVertexAttribPointer(a_Velocity,
                drawData.velocitySize,
                attributeType,
                false,
                drawData.stride,
                drawData.buffer);
        GLES20.glEnableVertexAttribArray(a_Velocity);

        drawData.buffer.position(drawData.lifeSpanOffset);
        GLES20.glVertexAttribPointer(a_LifeSpan,
                drawData.lifeSpanSize,
                attributeType,
                false,
                drawData.stride,
                drawData.buffer);
        GLES20.glEnableVertexAttribArray(a_LifeSpan);

        drawData.buffer.position(drawData.ageOffset);
        GLES20.glVertexAttribPointer(a_Age,
                drawData.ageSize,
                attributeType,
                false,
                drawData.stride,
                drawData.buffer);
        GLES20.glEnableVertexAttribArray(a_Age);

        drawData.buffer.position(drawData.timeOffset);
        GLES20.glVertexAttribPointer(a_Time,
                drawData.timeSize,
                attributeType,
                false,
                drawData.stride,
                drawData.buffer);
        GLES20.glEnableVertexAttribArray(a_Time);

        drawData.buffer.position(drawData.colorOffset);
        GLES20.glVertexAttribPointer(a_Color,
                drawData.colorSize,
                attributeType,
                false,
                drawData.stride,
                drawData.buffer);
        GLES20.glEnableVertexAttribArray(a_Color);

        // Transformation Matrices

        Matrix.multiplyMM(tempMatrix, 0, frameState.viewMatrix, 0, drawData.modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, frameState.projectionMatrix, 0, tempMatrix, 0);

        GLES20.glUniformMatrix4fv(u_MVPMatrix, 1, false, mvpMatrix, 0);
    }
}
