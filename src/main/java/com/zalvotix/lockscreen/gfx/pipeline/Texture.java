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
     * No GL call happens here. The upload waits for applyTo, which must run with a current
     * context.
     */
    public Texture(final Bitmap bitmap) {
        this.textureId = new int[1];
        this.dirty = true;
        this.setBitmap(bitmap);
    }
    
    private void deleteTexture() {
        GLES20.glDeleteTextures(1, this.textureId, 0);
    }
    
    private int uploadBitmap(final Bitmap bitmap) {
        GLES20.glGenTextures(1, this.textureId, 0);
        GLES20.glBindTexture(3553, this.textureId[0]);
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        // Unbinds so the upload leaves no texture bound.
        GLES20.glBindTexture(3553, 0);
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
            // Frees the previous texture name. On the first upload the id is still 0, which
            // glDeleteTextures ignores.
            this.deleteTexture();
            this.uploadBitmap(this.bitmap);
            // Drops the bitmap reference; another upload needs setBitmap first.
            this.bitmap = null;
        }
        drawCall.textureId = this.textureId[0];
    }
}
