package com.zalvotix.lockscreen.effect;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zalvotix.lockscreen.gfx.camera.Camera2;
import com.zalvotix.lockscreen.gfx.math.Color2;
import com.zalvotix.lockscreen.gfx.mesh.Drawable2;
import com.zalvotix.lockscreen.render.DrawCall;
import com.zalvotix.lockscreen.render.ParticleCurves;

import java.nio.FloatBuffer;

/**
 * Full-screen quad that packages background colors and viewport-relative
 * coordinates into {@link DrawCall} mesh buffers.
 */
public class WaveQuad extends Drawable2 {

    private float bottom;
    private Camera2 camera;
    private float right;
    private DrawCall mesh;
    private float left;
    private float top;
    /**
     * The quad sits at z = -depth, and eyeOffset = depth + eye Z sizes it to fill the view at that
     * distance.
     */
    private float depth = 5.0f;
    private Color2 topLeftColor;
    private Color2 bottomRightColor;
    private Color2 lightColor;

    /**
     * Creates a full-screen wave quad using the supplied camera and
     * colors.
     *
     * @param camera the camera providing world-to-screen coordinate conversion
     * @param particleCurves the color inputs for the background shader
     */
    public WaveQuad(Camera2 camera, ParticleCurves particleCurves) {
        // The camera must be set before createVertices runs, because that method reads it.
        setCamera(camera);

        // This marks the mesh as dirty so the vertices get built.
        dirty = true;

        this.topLeftColor = particleCurves.getTopLeftColor();
        this.bottomRightColor = particleCurves.getBottomRightColor();
        this.lightColor = particleCurves.getLightColor();
    }

    /**
     * Updates mesh vertices after a viewport or camera change.
     *
     * @param width the new viewport width in pixels
     * @param height the new viewport height in pixels
     */
    public void updateVertices(int width, int height) {
        if (mesh != null) {
            float eyeOffset = this.depth + this.camera.getEyeZ();

            float right = this.camera.getScaledRight(eyeOffset);
            float top = this.camera.getScaledTop(eyeOffset);
            float left = this.camera.getScaledLeft(eyeOffset);
            float bottom = this.camera.getScaledBottom(eyeOffset);

            // Triangle 1
            ((FloatBuffer) mesh.buffer).put(0, right);
            ((FloatBuffer) mesh.buffer).put(1, top);

            ((FloatBuffer) mesh.buffer).put(5, left);
            ((FloatBuffer) mesh.buffer).put(6, bottom);

            ((FloatBuffer) mesh.buffer).put(10, right);
            ((FloatBuffer) mesh.buffer).put(11, bottom);

            // Triangle 2
            ((FloatBuffer) mesh.buffer).put(15, right);
            ((FloatBuffer) mesh.buffer).put(16, top);

            ((FloatBuffer) mesh.buffer).put(20, left);
            ((FloatBuffer) mesh.buffer).put(21, top);

            ((FloatBuffer) mesh.buffer).put(25, left);
            ((FloatBuffer) mesh.buffer).put(26, bottom);
        }
    }


    @Override
    public void update(long deltaTime) {
        // The mesh is captured here so updateVertices can write into its buffer afterwards. The
        // colours are attached to the draw call for BackgroundProgram to upload.
        this.mesh = getDrawData();
        this.mesh.topLeftColor = topLeftColor;
        this.mesh.bottomRightColor = bottomRightColor;
        this.mesh.lightColor = lightColor;

        super.update(deltaTime);
    }

    /**
     * Updates the camera used when computing the quad size and position.
     *
     * @param camera the camera carrying the current eye position and projection
     */
    public void setCamera(Camera2 camera) {
        this.camera = camera;
    }


    @Override
    protected float[] createVertices() {

        float eyeOffset = depth + this.camera.getEyeZ();

        right = getCamera().getScaledRight(eyeOffset);
        left = getCamera().getScaledLeft(eyeOffset);
        top = getCamera().getScaledTop(eyeOffset);
        bottom = getCamera().getScaledBottom(eyeOffset);

        // There are two triangles of 5 floats (x, y, z, u, v) each, 30 floats in total.
        float[] vertices = new float[]{
                // Triangle 1
                right, top, -this.depth, 0.0f, 1.0f,
                left, bottom, -this.depth, 1.0f, 0.0f,
                right, bottom, -this.depth, 0.0f, 0.0f,

                // Triangle 2
                right, top, -this.depth, 0.0f, 1.0f,
                left, top, -this.depth, 1.0f, 1.0f,
                left, bottom, -this.depth, 1.0f, 0.0f
        };


        DrawCall mesh = getDrawData();

        // Vertex Attribute Offsets
        mesh.positionOffset = 0;  // Position starts at index 0
        mesh.positionSize = 3;    // x, y, z
        mesh.texCoordOffset = 3;  // Texture coordinates start at index 3
        mesh.texCoordSize = 2;    // u, v

        // Stride and primitive type
        mesh.stride = (mesh.positionSize + mesh.texCoordSize) * Float.BYTES; // Bytes per vertex
        mesh.primitiveMode = GLES20.GL_TRIANGLES;
        mesh.startIndex = 0;
        mesh.vertexCount = vertices.length / (mesh.positionSize + mesh.texCoordSize);

        Matrix.setIdentityM(mesh.modelMatrix, 0);

        return vertices;
    }


    public Camera2 getCamera() {
        return this.camera;
    }
}
