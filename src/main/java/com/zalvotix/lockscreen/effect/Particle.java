package com.zalvotix.lockscreen.effect;

import com.zalvotix.lockscreen.gfx.math.Vector3;
import com.zalvotix.lockscreen.render.DrawCall;
import com.zalvotix.lockscreen.util.MathUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Internal particle state that updates one slice of a {@link DrawCall}
 * mesh buffer and can be reset for reuse by the particle system.
 */
class Particle {
    final ParticleSystem owner;
    Vector3 origin;
    Vector3 velocity;
    Vector3 position;
    Vector3 color;
    private float size;
    private float spinSpeed;
    private float age;
    private float lifeFraction;
    private boolean initialized;
    final int index;

    /**
     * Creates an idle particle owned by the supplied particle system.
     *
     * @param owner the system whose compact mode controls vertex encoding
     * @param index the particle's slot in the mesh buffer
     */
    public Particle(ParticleSystem owner, int index) {
        this.owner = owner;

        this.origin = new Vector3();
        this.velocity = new Vector3();
        this.position = new Vector3();
        this.color = new Vector3(1.0f, 1.0f, 1.0f);

        this.size = 0.0f;
        this.spinSpeed = 0.0f;
        this.age = 0.0f;
        this.lifeFraction = 0.0f;
        this.initialized = false;

        this.index = index;
    }

    private float randomBetween(float min, float max) {
        return (max - min) * MathUtils.nextRandomFloat() + min;
    }

    /**
     * Sets the particle's current RGB display color.
     *
     * @param red the red component
     * @param green the green component
     * @param blue the blue component
     */
    public void setColor(float red, float green, float blue) {
        this.color.set(red, green, blue);
    }

    /**
     * Advances particle motion and writes changed attributes into the mesh
     * buffer.
     *
     * @param deltaTime the elapsed frame time
     * @param drawData the draw call whose mesh buffer receives the particle data
     */
    public void update(float deltaTime, DrawCall drawData) {
        // For example, a deltaTime of 16 adds 0.0112 to age.
        float timeScale = 0.0007f * deltaTime;
        this.age += timeScale;

        // With gravity, age grows 2.5× faster and position.z rises by 15 on every update. After
        // the first write, only position.z is uploaded again, so later origin.z changes stay
        // local.
        if (this.owner.useGravity) {
            this.origin.z += 0.1f;
            this.age = timeScale * 1.5f + this.age;
            this.position.z = 15.0f + this.position.z;
        }

        // The whole slot is written once after each reset(), except offset 11 (age), which is
        // written on every update.
        if (!this.initialized) {
            // index % 1500 keeps the slot inside the 1500-particle buffer.
            this.writeAttribute(drawData, this.index % 1500 * 15 + 0, this.origin.x);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 1, this.origin.y);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 2, this.origin.z);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 3, this.position.x);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 4, this.position.y);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 5, this.position.z);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 6, this.velocity.x);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 7, this.velocity.y);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 8, this.velocity.z);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 9, this.size);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 10, this.spinSpeed);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 12, this.color.x);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 13, this.color.y);
            this.writeAttribute(drawData, this.index % 1500 * 15 + 14, this.color.z);
            this.initialized = true;
        } else {
            this.writeAttribute(drawData, this.index % 1500 * 15 + 5, this.position.z);
        }

        this.writeAttribute(drawData, this.index % 1500 * 15 + 11, this.age);
        // For example, size 0.75, spinSpeed 0.05 and age 0.5 give 0.75 - 10 × 0.5 × (0.05 + 0.05)
        // = 0.25. The particle is recycled once the value falls below 0.01.
        this.lifeFraction = MathUtils.clamp(this.size - 10.0f * this.age * (this.spinSpeed + this.age * 0.1f), 0.0f, 1.0f);
    }

    /**
     * Reinitializes this particle for a new spawn.
     *
     * @param seed spawn origin
     * @param speed maximum random spread from the origin
     */
    public void reset(Vector3 seed, float speed) {
        this.origin.copyFrom(seed);
        // The position keeps the seed's x and y with z set to 0, taken before the origin is
        // jittered below.
        this.position.set(this.origin.x * 1.0f, this.origin.y * 1.0f, 0.0f);
        // The jitter angle is uniform in [0, 2π) and the radius lies in [0, speed). The origin is
        // then pushed by twice that amount, scaled by the owner's cursor speed (0.5..1.0).
        double angle = 2.0 * (Math.PI * MathUtils.nextRandomFloat());
        double radius = MathUtils.nextRandomFloat() * speed;
        float dx = (float) (Math.cos(angle) * radius);
        float dy = (float) (Math.sin(angle) * radius);
        this.origin.x += dx * 2.0f * this.owner.speed;
        this.origin.y += dy * 2.0f * this.owner.speed;
        // The z velocity comes from random × 15, clamped to [5, 15]. About a third of the draws
        // land exactly on 5.
        this.velocity.set(dx, dy, MathUtils.clamp(MathUtils.nextRandomFloat() * 15.0f, 5.0f, 15.0f));
        this.size = this.randomBetween(0.5f, 1.0f);
        this.spinSpeed = this.randomBetween(0.01f, 0.1f);
        this.color.set(1.0f, 1.0f, 1.0f);
        // Resetting this flag makes the next update() write the whole slot again.
        this.initialized = false;
    }

    public void writeAttribute(DrawCall drawData, int offset, float value) {
        // The buffer's type must match compact mode (ShortBuffer holding half-float bits, or
        // FloatBuffer), otherwise the cast fails.
        if (this.owner.compact) {
            ((ShortBuffer) drawData.buffer).put(offset, MathUtils.toHalfFloat(value));
        } else {
            ((FloatBuffer) drawData.buffer).put(offset, value);
        }
    }

    /**
     * Recycles this particle when its life fraction drops below the minimum threshold
     *
     * @param drawData Mesh buffer to overwrite
     * @return {@code true} if the particle was recycled
     */
    public boolean recycleIfDead(DrawCall drawData) {
        boolean recycle = this.lifeFraction < 0.01f;
        if (recycle) {
            this.size = 0.0f;
            // This zeroes the size, spin and age slots, so an idle particle's stale values do not
            // stay in the buffer.
            this.writeAttribute(drawData, this.index % 1500 * 15 + drawData.lifeSpanOffset, this.size);
            this.spinSpeed = 0.0f;
            this.writeAttribute(drawData, this.index % 1500 * 15 + drawData.ageOffset, this.spinSpeed);
            this.age = 0.0f;
            this.writeAttribute(drawData, this.index % 1500 * 15 + drawData.timeOffset, this.age);
        }
        return recycle;
    }
}
