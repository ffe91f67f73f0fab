package com.zalvotix.lockscreen.render;

import com.zalvotix.lockscreen.render.gl.FloatUniform;
import com.zalvotix.lockscreen.render.gl.ShaderProgram;

/**
 * Sends the fixed four-component value (0, v1, v2, v3) on every apply.
 */
class FourFloatUniform extends FloatUniform {

    final TwistRenderer owner;
    private final float second;
    private final float third;
    private final float fourth;

    /**
     * See {@link FloatUniform#FloatUniform(String, int)}
     * 
     * @param owner {@link #owner}
     * @param name The name of the uniform
     * @param components Number of components (arity) of the uniform
     */
    FourFloatUniform(TwistRenderer owner, String name, int components, final float v1, final float v2, final float v3) {
        super(name, components);
        this.owner = owner;
        this.second = v1;
        this.third = v2;
        this.fourth = v3;
    }

    @Override
    public boolean apply(ShaderProgram program) {
        // All four values are overwritten on every apply: the first is always 0, the rest are the
        // constructor's. Needs 4 components, or setValue's assertion fails.
        this.setValue(0, second, third, fourth);
        return super.apply(program);
    }
}
