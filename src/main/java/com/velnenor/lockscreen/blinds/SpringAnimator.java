/*
 * Advances a damped spring in time steps. When there is overscroll, stiffness pulls it back and
 * damping resists it; otherwise only friction slows it.
 */
package com.velnenor.lockscreen.blinds;

/**
 * Implements a damped spring motion used to animate the blinds.
 */
public class SpringAnimator extends BlindsMotion {

    protected float friction;
    protected float stiffness;
    protected float damping;
    
    private float computeAcceleration() {
        float overscroll = getOverscroll();
        return  overscroll != 0 ?
                overscroll * stiffness - damping * velocity : 
                -friction * velocity;
    }
    
    @Override
    protected void step(int deltaMs) {
        float deltaSecs = deltaMs / 1000.0f;
        float acceleration = computeAcceleration();
        // Position uses the current acceleration. Velocity then takes half of the old acceleration
        // and half of one recomputed at the new position.
        position += velocity * deltaSecs + acceleration * 0.5f * deltaSecs * deltaSecs;
        velocity += acceleration * 0.5f * deltaSecs;
        velocity += computeAcceleration() * 0.5f * deltaSecs;
    }   
    
    public void setSpring(float stiffness, float dampingRatio) {
        this.stiffness = stiffness;
        // Stiffness 400 with ratio 0.85 gives 2 × 0.85 × 20 = 34. A ratio of 1 is critical damping
        // for unit mass.
        this.damping = 2.0f * dampingRatio * (float) Math.sqrt(stiffness);
    }
}
