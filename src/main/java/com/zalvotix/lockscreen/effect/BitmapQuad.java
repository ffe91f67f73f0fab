package com.zalvotix.lockscreen.effect;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.zalvotix.lockscreen.gfx.camera.Camera2;
import com.zalvotix.lockscreen.gfx.mesh.Drawable2;
import com.zalvotix.lockscreen.render.DrawCall;
import com.zalvotix.lockscreen.util.ScaleUtils;

import java.nio.FloatBuffer;

/**
 * Full-screen textured quad layer that displays a bitmap scaled into the
 * camera-projected viewport.
 */
public class BitmapQuad extends Drawable2 {

    private Camera2 camera;
    private DrawCall mesh;
    private Bitmap bitmap;
    private float height;
    private float width;
    private float depth = 5.0f;

    /**
     * Creates a bitmap quad using the supplied camera and marks it dirty.
     *
     * @param camera the camera used for world-to-screen coordinate conversion
     */
    public BitmapQuad(Camera2 camera) {
        setCamera(camera);

        dirty = true;
    }

    /**
     * Rebuilds the stored vertices and texture after the viewport size changes.
     *
     * @param width the new viewport width in pixels
     * @param height the new viewport height in pixels
     */
    public void resize(int width, int height) {
        // Until createVertices has captured the mesh, there are no vertices to rescale.
        if (this.mesh != null) {

            this.width = this.getCamera().getScaledWidth(this.depth);
            this.height = this.getCamera().getScaledHeight(this.depth);

            // This reapplies the current bitmap so its fit follows the new size.
            setBitmap(bitmap);
        }
    }

    /**
     * Fits the supplied bitmap into the quad, updates the quad vertices, and
     * uploads the bitmap as the layer texture.
     *
     * @param bitmap the source image drawn by this layer
     */
    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the previous one is kept.
        if (bitmap == null) return;
        this.bitmap = bitmap;

        // If the mesh is not built yet, the bitmap is only stored. rebuildBuffers() applies it
        // later.
        if (this.mesh != null) {
            // fitToSize gives the bitmap's drawn size inside width × height. The leftover space is
            // split in half so the image is centred.
            PointF dimension = ScaleUtils.fitToSize(this.bitmap.getWidth(), this.bitmap.getHeight(), this.width, this.height);

            float eyeOffset = this.depth + this.camera.getEyeZ();


            float x0 = camera.getScaledRight(eyeOffset) + ((this.width - dimension.x) * 0.5f);
            float y0 = camera.getScaledTop(eyeOffset) + ((this.height - dimension.y) * 0.5f);

            float x1 = dimension.x + x0;
            float y1 = y0 + dimension.y;

            // Triangle 1
            ((FloatBuffer) mesh.buffer).put(0, x0);
            ((FloatBuffer) mesh.buffer).put(1, y0);

            ((FloatBuffer) mesh.buffer).put(5, x1);
            ((FloatBuffer) mesh.buffer).put(6, y1);

            ((FloatBuffer) mesh.buffer).put(10, x0);
            ((FloatBuffer) mesh.buffer).put(11, y1);

            // Triangle 2
            ((FloatBuffer) mesh.buffer).put(15, x0);
            ((FloatBuffer) mesh.buffer).put(16, y0);

            ((FloatBuffer) mesh.buffer).put(20, x1);
            ((FloatBuffer) mesh.buffer).put(21, y0);

            ((FloatBuffer) mesh.buffer).put(25, x1);
            ((FloatBuffer) mesh.buffer).put(26, y1);


            Log.i("robin", "set texture bitmap");
            getState().getTexture().setBitmap(this.bitmap);
        }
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

        float right = getCamera().getScaledRight(eyeOffset);
        float left = getCamera().getScaledLeft(eyeOffset);
        float top = getCamera().getScaledTop(eyeOffset);
        float bottom = getCamera().getScaledBottom(eyeOffset);

        // These sizes feed the fit in setBitmap, so they must be set before setBitmap runs.
        this.width = getCamera().getScaledWidth(this.depth);
        this.height = getCamera().getScaledHeight(this.depth);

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


        this.mesh = getDrawData();

        // Vertex Attribute Offsets
        this.mesh.positionOffset = 0;  // Position starts at index 0
        this.mesh.positionSize = 3;    // x, y, z
        this.mesh.texCoordOffset = 3;  // Texture coordinates start at index 3
        this.mesh.texCoordSize = 2;    // u, v

        // Stride and primitive type
        this.mesh.stride = (mesh.positionSize + mesh.texCoordSize) * Float.BYTES; // Bytes per vertex
        this.mesh.primitiveMode = GLES20.GL_TRIANGLES;
        this.mesh.startIndex = 0;
        this.mesh.vertexCount = vertices.length / (mesh.positionSize + mesh.texCoordSize);

        Matrix.setIdentityM(this.mesh.modelMatrix, 0);
        // The layer is drawn fully opaque.
        this.mesh.alpha = 1.0f;
        return vertices;
    }

    @Override
    protected void rebuildBuffers() {
        // After the base rebuild, the fitted corners are written again and the texture is
        // re-uploaded. Without a stored bitmap the full-screen corners remain.
        super.rebuildBuffers();

        setBitmap(bitmap);
    }

    /**
     * Returns the camera used by this quad.
     *
     * @return the active camera
     */
    public Camera2 getCamera() {
        return camera;
    }

}
