/*
 * Bundles a shader program, an optional texture and the cull, depth and blend switches for a group
 * of draws. applyFrame binds the program once per frame. apply then sets each GL switch, fills in
 * the texture id and passes the draw call to the program.
 */
package com.zalvotix.lockscreen.gfx.pipeline;

import android.opengl.GLES20;

import com.zalvotix.lockscreen.render.DrawCall;
import com.zalvotix.lockscreen.render.RenderParams;

public class RenderState
{
    private int blendSrc;
    private int blendDst;
    private boolean depthEnabled;
    private boolean cullEnabled;
    private int frontFace;
    private boolean blendEnabled;
    private ShaderProgram program;
    private int depthFunc;
    private Texture texture;
    
    public RenderState(final ShaderProgram program, final Texture texture) {
        // Only the front face is given a value here, so culling, depth testing and blending start
        // disabled and the depth and blend functions start at 0.
        this.frontFace = GLES20.GL_CCW;
        this.program = program;
        this.texture = texture;
    }
    
    public Texture getTexture() {
        return this.texture;
    }
    
    /**
     * Does not turn blending on; setBlendEnabled must also be called.
     */
    public void setBlendFunc(final int src, final int dst) {
        this.blendSrc = src;
        this.blendDst = dst;
    }
    
    public void applyFrame(final RenderParams frame) {
        this.program.bind(frame);
    }
    
    public void apply(final DrawCall drawCall) {
        // Each switch is explicitly enabled or disabled on every call, so settings from the
        // previous draw do not carry over.
        if (this.cullEnabled) {
            GLES20.glEnable(GLES20.GL_CULL_FACE);
            GLES20.glFrontFace(this.frontFace);
        }
        else {
            GLES20.glDisable(GLES20.GL_CULL_FACE);
        }
        if (this.depthEnabled) {
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glDepthFunc(this.depthFunc);
        }
        else {
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        }
        if (this.blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(this.blendSrc, this.blendDst);
        }
        else {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        // The texture fills in drawCall.textureId before the program's onDraw reads the draw call.
        if (this.texture != null) {
            this.texture.applyTo(drawCall);
        }
        this.program.onDraw(drawCall);
    }
    
    public void setBlendEnabled(final boolean blendEnabled) {
        this.blendEnabled = blendEnabled;
    }
}
