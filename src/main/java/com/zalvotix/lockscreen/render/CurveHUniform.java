/*
 * FloatUniform that refreshes itself from curve H of the renderer's ParticleCurves before each
 * upload; TwistRenderer binds it as u_Glow of the glow program, with 4 components.
 */
package com.zalvotix.lockscreen.render;

import com.zalvotix.lockscreen.render.gl.FloatUniform;
import com.zalvotix.lockscreen.render.gl.ShaderProgram;

/**
 * Automatically sends the {@link ParticleCurves#getCurveH()} curve.
 */
class CurveHUniform extends FloatUniform {

    /**
     * The source is read through this on every apply, so setSource takes effect on the next
     * upload; while the source is null, apply throws NullPointerException.
     */
    final TwistRenderer owner;

    /**
     * See {@link FloatUniform#FloatUniform(String, int)}
     * 
     * @param owner {@link #owner}
     * @param name The name of the uniform
     */
    CurveHUniform(TwistRenderer owner, String name, int components) {
        super(name, components);
        this.owner = owner;
    }

    @Override
    public boolean apply(ShaderProgram program) {
        // Copies curve H's current color at every apply; with fewer than 4 components only the
        // leading channels, red first, are sent.
        this.copyFrom(owner.source.getCurveH());
        return super.apply(program);
    }

}
