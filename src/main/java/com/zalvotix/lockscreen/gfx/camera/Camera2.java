/*
 * Keeps a look-at camera and a perspective projection for GLES20 drawing, and rebuilds the two
 * matrices only when needed. setViewport records the surface size, sets the GL clear color and
 * viewport, and rebuilds both matrices at once. setFieldOfView only marks the projection dirty,
 * and applyTo rebuilds whatever is dirty before handing the matrices and size to a RenderParams.
 * The screen-to-world and scaled-bound helpers read the bounds kept by updateProjection, so they
 * lag until a rebuild has run.
 */
package com.zalvotix.lockscreen.gfx.camera;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zalvotix.lockscreen.gfx.math.Color2;
import com.zalvotix.lockscreen.gfx.math.Vector3;
import com.zalvotix.lockscreen.render.RenderParams;

public class Camera2
{
    private Vector3 eye;
    private Vector3 up;
    private Vector3 center;
    private float fieldOfView = 40f;
    private float[] viewMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    /**
     * Frustum bounds at unit distance from the eye: right and top are tangent terms, and left and
     * bottom are their negations, so each pair is symmetric about zero.
     */
    private float right = 0.0f;
    private float left = 0.0f;
    private float bottom = 0.0f;
    private float top = 0.0f;
    private int viewportWidth;
    private int viewportHeight;
    private boolean projectionDirty = true;
    private boolean viewDirty = true;
    private Color2 clearColor;
    private int clearMask;
    
    public Camera2()
    {
        this.eye = new Vector3(0.0f, 0.0f, 0.0f);
        this.up = new Vector3(0.0f, 1.0f, 0.0f);
        this.center = new Vector3(0.0f, 0.0f, -2.0f);
        // Only the depth buffer is cleared, so clear() leaves color from earlier frames in place.
        // The default clear color is the RGBA int 255, which unpacks to opaque black.
        this.clearMask = GLES20.GL_DEPTH_BUFFER_BIT;
        this.clearColor = new Color2(255);
    }
    
    // Rebuilds the frustum bounds from the aspect ratio and field of view.
    private void updateProjection() {
        float aspect;
        // Example: a 1080 by 1920 viewport gives aspect 0.5625, so right is 0.5625 times the
        // tangent while top stays the tangent. A zero width or height falls back to aspect 1.
        if (this.viewportHeight != 0 && this.viewportWidth != 0) {
            aspect = this.viewportWidth / (float)this.viewportHeight;
        }
        else {
            aspect = 1.0f;
        }
        final float tangent = (float)Math.tan(this.fieldOfView / 2.0f);
        this.left = -(this.right = aspect * tangent);
        this.top = tangent;
        this.bottom = -tangent;
        // The bounds are scaled by 0.1, the near-plane distance, to give extents on the near
        // plane; the far plane sits at 15.
        Matrix.frustumM(this.projectionMatrix, 0, this.right * 0.1f, this.left * 0.1f, this.top * 0.1f, this.bottom * 0.1f, 0.1f, 15.0f);
    }
    
    private void updateView() {
        Matrix.setLookAtM(this.viewMatrix, 0, this.eye.x, this.eye.y, this.eye.z, this.center.x, this.center.y, this.center.z, this.up.x, this.up.y, this.up.z);
    }
    
    public float getScaledTop(final float scale) {
        return this.top * scale;
    }
    
    public float screenToWorldX(final float screenSpaceX, final float zprime) {
        if (this.viewportWidth == 0) {
            return 0.0f;
        }
        // Maps screen X linearly onto the bounds at unit depth, then scales by zprime: 0 gives
        // right, the full width gives left, and half the width gives 0.
        return (screenSpaceX / this.viewportWidth * (this.left - this.right) + this.right) * zprime;
    }
    
    public void clear() {
        GLES20.glClear(this.clearMask);
    }
    
    public void setViewport(final int width, final int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
        GLES20.glClearColor(this.clearColor.red, this.clearColor.green, this.clearColor.blue, this.clearColor.alpha);
        GLES20.glViewport(0, 0, this.viewportWidth, this.viewportHeight);
        this.updateView();
        this.updateProjection();
    }
    
    public void applyTo(final RenderParams frame) {
        if (this.viewDirty) {
            this.updateView();
            this.viewDirty = false;
        }
        if (this.projectionDirty) {
            this.updateProjection();
            this.projectionDirty = false;
        }
        // The arrays themselves are handed over, not copies, so a later rebuild changes what the
        // frame already holds.
        frame.projectionMatrix = this.projectionMatrix;
        frame.viewMatrix = this.viewMatrix;
        frame.width = this.viewportWidth;
        frame.height = this.viewportHeight;
    }
    
    public float getEyeZ() {
        return this.eye.z;
    }
    
    public float getScaledHeight(final float scale) {
        return Math.abs((this.top - this.bottom) * scale);
    }
    
    public float screenToWorldY(final float screenSpaceY, final float zprime) {
        if (this.viewportHeight == 0) {
            return 0.0f;
        }
        // 0 maps to bottom and the full height to top, scaled by zprime as in screenToWorldX.
        return (screenSpaceY / this.viewportHeight * (this.top - this.bottom) + this.bottom) * zprime;
    }
    
    public float getScaledRight(final float scale) {
        return this.right * scale;
    }
    
    public float getScaledLeft(final float scale) {
        return this.left * scale;
    }
    
    public float getScaledBottom(final float scale) {
        return this.bottom * scale;
    }
    
    public float getScaledWidth(final float scale) {
        return Math.abs((this.right - this.left) * scale);
    }
    
    public void setFieldOfView(final float fov) {
        // Only marks the projection; the new value takes effect at the next applyTo.
        this.fieldOfView = fov;
        this.projectionDirty = true;
    }
}
