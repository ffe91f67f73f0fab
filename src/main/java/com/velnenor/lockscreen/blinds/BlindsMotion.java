/*
 * Base for a one-dimensional motion with a position and a velocity that subclasses advance in
 * step. beginDrag sets the starting state and time; each animate call then advances by the time
 * since the previous call, capped at 500 ms and split into steps of at most 10 ms, e.g. 35 ms runs
 * as steps of 10, 10, 10 and 5. Bounds default to nearly the largest float values.
 */
package com.velnenor.lockscreen.blinds;

public abstract class BlindsMotion {
    protected float position;
    protected float velocity;
    protected long startTime = 0;

    protected float maxOffset = 3.402823E38F;
    protected float minOffset = -3.402823E38F;

    protected abstract void step(int step);

    /**
     * Returns the signed distance back to the crossed bound: negative above the maximum, positive
     * below the minimum, and zero inside.
     */
    protected float getOverscroll() {
        float os = 0;
        if (position > maxOffset) {
            os = maxOffset - position;
        } else if (position < minOffset) {
            os = minOffset - position;
        }
        return os;
    }

    public void setMaxOffset(float max) {
        this.maxOffset = max;
    }

    public void setMinOffset(float min) {
        this.minOffset = min;
    }

    public void beginDrag(float x, float velocity, long time) {
        this.velocity = velocity;
        position = x;
        startTime = time;
    }

    public void animate(long currentTime) {
        // Advances the elapsed time, at most 500 ms, in steps of 10 ms
        int stepTime = (int) (currentTime - startTime);
        if (stepTime > 500) {
            stepTime = 500;
        }

        while (stepTime > 0) {
            int step = 10;
            if (stepTime < step) {
                step = stepTime;
            }
            step(step);
            stepTime -= step;
        }

        // Moving the start time forward makes the next call advance only by the newly elapsed
        // time.
        startTime = currentTime;
    }

    /**
     * At rest needs a speed under velocityThreshold and a position within positionThreshold of the
     * allowed range, e.g. with a maximum of 0 and a threshold of 0.01, a position of 0.005 passes.
     */
    public boolean isAtRest(float velocityThreshold, float positionThreshold) {
        boolean velocityReached = Math.abs(velocity) < velocityThreshold;

        boolean positionReached =
                position - positionThreshold < maxOffset &&
                        position + positionThreshold > minOffset;

        return velocityReached && positionReached;
    }

    public float getPosition() {
        return position;
    }

    public float getVelocity() {
        return velocity;
    }
}
