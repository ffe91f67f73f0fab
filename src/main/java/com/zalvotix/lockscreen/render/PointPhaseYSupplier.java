/*
 * Supplies the renderer's right phase; draw sends it as the second u_Phase value of the cores
 * program, and after each update it lies within (-2π, 2π).
 */
package com.zalvotix.lockscreen.render;

import com.zalvotix.lockscreen.render.gl.FloatSupplier;

/**
 * Supplies {@link TwistRenderer#phaseY} of the owning renderer.
 */
class PointPhaseYSupplier implements FloatSupplier {

    final TwistRenderer owner;

    PointPhaseYSupplier(TwistRenderer owner) {
        this.owner = owner;
    }

    @Override
    public float get() {
        // Reads the owner's phaseY on every call, cast to float, so changes show at once.
        return (float) owner.phaseY;
    }

}
