/*
 * Base for meshes that build their vertex data on demand: subclasses supply createVertices, and
 * update turns it into a buffer in the shared DrawCall when marked dirty. draw then issues
 * glDrawArrays from that DrawCall's mode, start and count. The RenderState is only stored here for
 * callers to fetch.
 */
package com.zalvotix.lockscreen.gfx.mesh;

import android.opengl.GLES20;

import com.zalvotix.lockscreen.gfx.pipeline.RenderState;
import com.zalvotix.lockscreen.render.DrawCall;
import com.zalvotix.lockscreen.util.BufferUtils;

public abstract class Drawable2
{
    private RenderState state;
    protected boolean dirty;
    public boolean compact;
    private DrawCall drawData;
    
    public Drawable2() {
        // Starting dirty makes the first update build the buffer.
        this.dirty = true;
        this.compact = false;
        this.drawData = new DrawCall();
    }
    
    public void draw() {
        // Draws from the currently bound GL state; the mode, start and count must already be set
        // on drawData.
        GLES20.glDrawArrays(this.drawData.primitiveMode, this.drawData.startIndex, this.drawData.vertexCount);
    }
    
    /**
     * The elapsed time is not used here; a rebuild happens only while dirty is set.
     */
    public void update(final long dtMs) {
        if (this.dirty) {
            this.rebuildBuffers();
            this.dirty = false;
        }
    }
    
    protected abstract float[] createVertices();
    
    public void setState(final RenderState state) {
        this.state = state;
    }
    
    public RenderState getState() {
        return this.state;
    }
    
    public DrawCall getDrawData() {
        return this.drawData;
    }
    
    /**
     * Only the buffer is replaced; the mode, start and count in drawData stay as they were. compact
     * picks a short buffer over a float buffer.
     */
    protected void rebuildBuffers() {
        final float[] vertices = this.createVertices();
        if (this.compact) {
            this.drawData.buffer = BufferUtils.toShortBuffer(vertices);
        }
        else {
            this.drawData.buffer = BufferUtils.toFloatBuffer(vertices);
        }
    }
}
