/*
 * IntUniform that takes the renderer's height at every apply; createProgram binds one to each
 * program as u_Height, with 1 component.
 */
package com.zalvotix.lockscreen.render;

import com.zalvotix.lockscreen.render.gl.IntUniform;
import com.zalvotix.lockscreen.render.gl.ShaderProgram;

/**
 * Automatically sends {@link TwistRenderer#height}.
 */
class HeightUniform extends IntUniform {

    /**
     * The height is 0 until setSize runs, and that 0 is what the shader receives.
     */
    final TwistRenderer owner;

    /**
     * See {@link IntUniform#IntUniform(String, int)}
     * 
     * @param owner {@link #owner}
     * @param name The name of the uniform
     * @param components Number of components (arity) of the uniform
     */
    HeightUniform(TwistRenderer owner, String name, int components) {
        super(name, components);
        this.owner = owner;
    }

    @Override
    public boolean apply(ShaderProgram program) {
        // Reads owner.height at every apply, so a size change reaches the shader on the next
        // render. Needs 1 component.
        this.setValue(owner.height);
        return super.apply(program);
    }
}
