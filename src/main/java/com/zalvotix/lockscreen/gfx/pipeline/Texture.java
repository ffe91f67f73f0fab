/*
 * Wraps a Bitmap and its GLES20 texture, deferring the upload until the texture is first applied
 * to a draw. setBitmap marks it dirty, and the next applyTo deletes the old texture, uploads the
 * new bitmap and writes the id into the DrawCall.
 */
package com.zalvotix.lockscreen.gfx.pipeline;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.zalvotix.lockscreen.render.DrawCall;

public class Texture
{
    private Bitmap bitmap;
    private final int[] textureId;
    private boolean dirty;
    
    /**
     * Makes no GL call, so the upload waits for applyTo, which must run where a GL context is
     * current.
     */
    public Texture(final Bitmap bitmap) {
        this.textureId = new int[1];
        this.dirty = true;
        this.setBitmap(bitmap);
    }
    
    private void deleteTexture() {
        // On the first upload the id is still 0, which glDeleteTextures ignores.
        GLES20.glDeleteTextures(1, this.textureId, 0);
    }
    
    /**
     * Creates a new texture name each time, with linear filtering and edge clamping, then unbinds
     * so later calls do not change it.
     */
    private int uploadBitmap(final Bitmap bitmap) {
        GLES20.glGenTextures(1, this.textureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        this.dirty = false;
        return this.textureId[0];
    }
    
    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        this.dirty = true;
    }
    
    // Uploads a pending bitmap on first use, then releases the reference to it.
    public void applyTo(final DrawCall drawCall) {
        if (this.dirty) {
            this.deleteTexture();
            this.uploadBitmap(this.bitmap);
            // Dropping the reference lets the Bitmap be reclaimed, so another upload needs a fresh
            // setBitmap.
            this.bitmap = null;
        }
        // The id is written on every call, not only after an upload.
        drawCall.textureId = this.textureId[0];
    }
}
