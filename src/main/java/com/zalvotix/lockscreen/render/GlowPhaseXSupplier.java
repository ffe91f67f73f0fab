/*
 * Supplies the renderer's left phase; draw sends it as the first u_Phase value of the glow
 * program, and after each update it lies within (-2π, 2π).
 */
package com.zalvotix.lockscreen.render;

import com.zalvotix.lockscreen.render.gl.FloatSupplier;

/**
 * Supplies {@link TwistRenderer#phaseX} of the owning renderer.
 */
class GlowPhaseXSupplier implements FloatSupplier {

    final TwistRenderer owner;

    GlowPhaseXSupplier(TwistRenderer owner) {
        this.owner = owner;
    }

    @Override
    public float get() {
        // Reads the owner's phaseX on every call, cast to float, so changes show at once.
        return (float) this.owner.phaseX;
    }
}
