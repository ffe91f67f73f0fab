package com.zalvotix.lockscreen.render;

/**
 * Particle motion types.
 */
enum MotionType {

    /**
     * Declaration order fixes ordinal() and values() order; reordering the constants changes both.
     */
    ConstantMotion,
    DynamicMotion,
    DynamicMinSpeed
}
