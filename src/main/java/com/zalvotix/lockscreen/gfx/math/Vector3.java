/*
 * Mutable 3D float vector whose setters and interpolation write into the receiver and return it,
 * so calls can be chained.
 */
package com.zalvotix.lockscreen.gfx.math;

public class Vector3
{
    public float x;
    public float y;
    public float z;
    
    public Vector3() {
        this(0.0f, 0.0f, 0.0f);
    }
    
    public Vector3(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public Vector3 set(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
    
    public Vector3 copyFrom(final Vector3 vector3) {
        this.x = vector3.x;
        this.y = vector3.y;
        this.z = vector3.z;
        return this;
    }
    
    /**
     * Each call covers the fraction dampen of the remaining gap. With 0.1, the vector moves 10% of
     * the way toward dest per call and only nears it over many calls.
     */
    public Vector3 moveTowards(final Vector3 dest, final float dampen) {
        return lerp(this, dest, dampen);
    }
    
    public Vector3 lerp(final Vector3 start, final Vector3 end, final float lerp) {
        // All three deltas are taken before any field is written, so start or end may be this same
        // vector.
        final float dx = (end.x - start.x) * lerp;
        final float dy = (end.y - start.y) * lerp;
        final float dz = (end.z - start.z) * lerp;
        this.x = dx + start.x;
        this.y = dy + start.y;
        this.z = dz + start.z;
        return this;
    }
}
