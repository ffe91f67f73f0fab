package com.zalvotix.lockscreen.effect;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zalvotix.lockscreen.gfx.camera.Camera2;
import com.zalvotix.lockscreen.gfx.math.Color2;
import com.zalvotix.lockscreen.gfx.math.Vector3;
import com.zalvotix.lockscreen.gfx.mesh.Drawable2;
import com.zalvotix.lockscreen.render.DrawCall;
import com.zalvotix.lockscreen.render.FrameSource;
import com.zalvotix.lockscreen.render.ParticleCurves;
import com.zalvotix.lockscreen.util.MathUtils;

import java.util.ArrayList;

/**
 * Owns a pooled set of particles and writes their animated attributes into a
 * {@link DrawCall}.
 */
public class ParticleSystem extends Drawable2 implements FrameSource {

    private boolean emitting;
    boolean useGravity;
    private final ArrayList idleParticles = new ArrayList<>();
    private final ArrayList activeParticles = new ArrayList<>();
    private final Vector3 position = new Vector3();
    private final Vector3 previousPosition = new Vector3();
    /**
     * Scratch position for randomly placed particles.
     */
    private final Vector3 burstOrigin = new Vector3();
    private float lastX = -1.0f;
    private float lastY = -1.0f;
    float speed = 0.0f;
    private Vector3 spawnPosition = new Vector3();
    private final Camera2 camera;
    private final Color2 palette;

    /**
     * Creates a particle system and prepares a fixed pool of particles.
     *
     * @param camera the camera used to scale particle-space coordinates
     * @param compact whether vertex data should use compact half-float storage
     * @param particleCurves color inputs for particle appearance
     */
    public ParticleSystem(Camera2 camera, boolean compact, ParticleCurves particleCurves) {
        this.camera = camera;
        // The pool is fixed at 1500 particles and slot indices 0–1499 never change. createVertices
        // allocates 1500 × 15 = 22500 floats to match.
        for (int i = 0; i < 1500; ++i) {
            this.idleParticles.add(new Particle(this, i));
        }
        this.compact = compact;

        this.palette = particleCurves.getParticleColor();
    }

    /**
     * This returns a signed random offset in (-scaledWidth, +scaledWidth) at distance 4, the same
     * depth spawned particles use (z = -4).
     */
    private float randomOffsetX() {
        return (MathUtils.nextRandomFloat() < 0.5 ? -1.0f : 1.0f) * MathUtils.nextRandomFloat() * this.camera.getScaledWidth(4.0f);
    }

    private float randomOffsetY() {
        return (MathUtils.nextRandomFloat() < 0.5 ? -1.0f : 1.0f) * MathUtils.nextRandomFloat() * this.camera.getScaledHeight(4.0f);
    }

    /**
     * Moves the active emitter and updates the cursor-motion speed used by
     * particle shaping.
     *
     * @param screenX the screen-space touch x coordinate
     * @param screenY the screen-space touch y coordinate
     */
    public void moveTo(float screenX, float screenY) {
        // The emitter is placed in world space at depth 4, matching the z of -4 used for spawns.
        this.position.set(this.camera.screenToWorldX(screenX, 4.0f), this.camera.screenToWorldY(screenY, 4.0f), -4.0f);
        // A lastX of -1 means no earlier touch. lastX is never reset here, so only the very first
        // move counts as the start.
        if (this.lastX == -1.0f) {
            this.speed = 0.0f;
        } else {
            float dx = this.lastX - screenX;
            float dy = this.lastY - screenY;
            // The squared distance feeds MathUtils.square and the result is capped at 250000, then
            // remapped to 1 - value / 250000, which lies in 0..1. The next line maps that to
            // 0.5..1.0. For example, a move that hits the cap gives 0 and then 0.5, and the first
            // move gives 0 and then 0.5.
            this.speed = Math.min(MathUtils.square(dx * dx + dy * dy), 250000.0f);
            this.speed = 1.0f - this.speed / 250000.0f;
        }
        this.speed = this.speed * 0.5f + 0.5f;
        this.lastX = screenX;
        this.lastY = screenY;
    }

    public void onViewportChanged(int width, int height) {
    }

    @Override
    public void update(long deltaTime) {
        DrawCall drawData = getDrawData();
        // Nothing is spawned or updated until the draw call has a buffer.
        if (drawData.buffer != null) {
            if (this.emitting) {
                // A cleared previous position (depth 0, never an emitter depth) starts the path at
                // the emitter, so the first burst spawns at the touch.
                if (this.previousPosition.z == 0.0f) {
                    this.previousPosition.copyFrom(this.position);
                }
                // Burst of particles along the path between the last two emitted positions.
                for (int i = 0; i < 25; ++i) {
                    // When the pool is empty, the spawn is skipped silently, so at most 1500
                    // particles are active.
                    if (this.idleParticles.size() > 0) {
                        Particle particle = (Particle) this.idleParticles.remove(0);
                        this.spawnPosition.copyFrom(this.previousPosition);
                        this.spawnPosition.moveTowards(this.position, i / 24.0f);
                        particle.reset(this.spawnPosition, 1.0f);
                        // Even i values (13 of the 25) take the palette colour. The rest keep the
                        // white set by reset().
                        if (i % 2 == 0) {
                            // setColor must come after reset(), because reset() sets the colour
                            // back to white.
                            particle.setColor(this.palette.red, this.palette.green, this.palette.blue);
                        }
                        this.activeParticles.add(particle);
                    }
                }
                this.previousPosition.copyFrom(this.position);
                // Scattered spawns at random positions across the view.
                for (int i = 0; i < 10; ++i) {

                    // The random position is drawn even when the pool is empty.
                    this.burstOrigin.set(randomOffsetX(), randomOffsetY(), -4.0f);

                    if (this.idleParticles.size() > 0) {
                        Particle particle = (Particle) this.idleParticles.remove(0);
                        particle.reset(this.burstOrigin, 1.0f);
                        particle.setColor(this.palette.red, this.palette.green, this.palette.blue);
                        this.activeParticles.add(particle);
                    }
                }
            }
            // Update active particles and move expired particles back to the idle pool.
            for (int i = this.activeParticles.size() - 1; i >= 0; --i) {
                Particle particle = (Particle) this.activeParticles.get(i);
                // update() must run before recycleIfDead(), because a freshly reset particle has a
                // lifeFraction of 0 and would otherwise be recycled immediately.
                particle.update(deltaTime, drawData);
                if (!particle.recycleIfDead(drawData)) continue;
                this.activeParticles.remove(i);
                this.idleParticles.add(particle);
            }
        }
        super.update(deltaTime);
    }

    /**
     * Starts or stops emission and clears the previous emitter position when
     * emission stops.
     *
     * @param emitting {@code true} to emit new particles
     */
    public void setEmitting(boolean emitting) {
        this.emitting = emitting;
        if (!this.emitting) {
            this.previousPosition.set(0.0f, 0.0f, 0.0f);
        }
    }

    @Override
    public double getFrameDelay() {
        return 33.0;
    }

    /**
     * Enables the faster, drifting particle motion applied on each update.
     *
     * @param useGravity {@code true} to enable the drifting motion
     */
    public void setUseGravity(boolean useGravity) {
        this.useGravity = useGravity;
    }

    @Override
    protected float[] createVertices() {
        // The array has 1500 slots × 15 values. It is filled from the idle list, which holds the
        // whole pool until emission starts.
        float[] vertices = new float[22500];

        int len = this.idleParticles.size();

        for (int i = 0; i < len; ++i) {
            Particle particle = (Particle) this.idleParticles.get(i);

            // Slot layout: 0–2 origin, 3–5 position, 6–8 velocity, 9 size, 10 spin speed, 11 age,
            // 12–14 colour. Particle.update writes to these same fixed offsets.
            vertices[particle.index * 15 + 0] = particle.origin.x;
            vertices[particle.index * 15 + 1] = particle.origin.y;
            vertices[particle.index * 15 + 2] = particle.origin.z;

            vertices[particle.index * 15 + 3] = particle.position.x;
            vertices[particle.index * 15 + 4] = particle.position.y;
            vertices[particle.index * 15 + 5] = particle.position.z;

            vertices[particle.index * 15 + 6] = particle.velocity.x;
            vertices[particle.index * 15 + 7] = particle.velocity.y;
            vertices[particle.index * 15 + 8] = particle.velocity.z;

            vertices[particle.index * 15 + 9] = 0.0f;

            vertices[particle.index * 15 + 10] = 0.0f;

            vertices[particle.index * 15 + 11] = 0.0f;

            vertices[particle.index * 15 + 12] = particle.color.x;
            vertices[particle.index * 15 + 13] = particle.color.y;
            vertices[particle.index * 15 + 14] = particle.color.z;
        }

        DrawCall drawData = getDrawData();


        // The attribute names differ from the contents. The acceleration slot holds position,
        // lifeSpan holds size, age holds spin speed, and time holds age.
        drawData.originOffset = 0;
        drawData.originSize = 3;
        drawData.accelerationOffset = 3;
        drawData.accelerationSize = 3;
        drawData.velocityOffset = 6;
        drawData.velocitySize = 3;
        drawData.lifeSpanOffset = 9;
        drawData.lifeSpanSize = 1;
        drawData.ageOffset = 10;
        drawData.ageSize = 1;
        drawData.timeOffset = 11;
        drawData.timeSize = 1;
        drawData.colorOffset = 12;
        drawData.colorSize = 3;
        if (this.compact) {
            // Compact mode uses 15 × 2 = 30 bytes per particle, and full floats use 15 × 4 = 60
            // bytes.
            drawData.stride = Short.BYTES * (
                    drawData.originSize +
                            drawData.accelerationSize +
                            drawData.velocitySize +
                            drawData.lifeSpanSize +
                            drawData.ageSize +
                            drawData.timeSize +
                            drawData.colorSize);
        } else {
            drawData.stride = Float.BYTES * (
                    drawData.originSize +
                            drawData.accelerationSize +
                            drawData.velocitySize +
                            drawData.lifeSpanSize +
                            drawData.ageSize +
                            drawData.timeSize +
                            drawData.colorSize);
        }

        drawData.primitiveMode = GLES20.GL_POINTS;
        drawData.startIndex = 0;
        // 22500 / 15 gives 1500 points, one per pool slot.
        drawData.vertexCount = vertices.length / (
                drawData.originSize +
                        drawData.accelerationSize +
                        drawData.velocitySize +
                        drawData.lifeSpanSize +
                        drawData.ageSize +
                        drawData.timeSize +
                        drawData.colorSize);

        Matrix.setIdentityM(drawData.modelMatrix, 0);

        return vertices;
    }

    @Override
    public boolean isReady() {
        // This is true only while at least one particle is alive.
        return this.activeParticles.size() > 0;
    }


}
