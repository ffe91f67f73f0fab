/*
 * Holds the animation state of the twist effect. update advances the two phases from the elapsed
 * time and the motion mode; draw pushes the phases into the u_Phase uniforms and renders the glow
 * program, whose child program draws the cores. The uniform and supplier helpers read width,
 * height, phaseX, phaseY and source straight from this object, so the setters take effect on the
 * next draw. init must run before the first draw, because draw uses the uniforms and suppliers
 * that init creates. isReady tells the frame loop whether to keep drawing.
 */
package com.zalvotix.lockscreen.render;

import android.opengl.GLES20;

import com.zalvotix.lockscreen.render.gl.FloatUniform;
import com.zalvotix.lockscreen.render.gl.ProgramHandle;
import com.zalvotix.lockscreen.render.gl.ShaderProgram;
import com.zalvotix.lockscreen.render.gl.VertexArray;
import com.zalvotix.lockscreen.util.BufferUtils;
import com.zalvotix.lockscreen.util.ResourceReader;

import java.nio.FloatBuffer;

/**
 * Draws the twist curve: a left and a right strand of points, each a sine wave down the screen
 * whose phase is {@link #phaseX} (left) or {@link #phaseY} (right). The phases drift steadily;
 * drags kick them faster and the extra speed dies away. A glow pass is drawn first, then the point
 * cores.
 */
class TwistRenderer implements FrameSource {

    /**
     * There are two strands of 64 points, 128 points in all, each point 2 floats, so the buffer
     * holds 64 * 4 = 256 floats.
     */
    private static final int POINTS_PER_STRAND = 64;
    /** Steady drift in radians per second. */
    private static final double DRIFT = 0.3;
    /** Speed added per kick, its ceiling, and how fast extra speed dies away (per second). */
    private static final double KICK = 0.4;
    /**
     * Starting from 0, 12 / 0.4 = 30 kicks reach the ceiling.
     */
    private static final double MAX_SPEED = 12.0;
    /**
     * After 1 s of DynamicMotion, the speed is multiplied by e^-1.5, about 0.22.
     */
    private static final double DAMPING = 1.5;

    /**
     * update reduces both phases modulo 2π with Java's %, which keeps the sign, so a falling phase
     * goes negative.
     */
    double phaseX;
    double phaseY;
    int width;
    int height;
    ParticleCurves source;
    private boolean enabled;
    private MotionType motion = MotionType.ConstantMotion;
    /** Extra speed on top of the drift, and its floor while a touch holds it. */
    private double speed;
    /**
     * Always non-negative, because onTouch stores an absolute value.
     */
    private double minSpeed;
    private ShaderProgram glow;
    private FloatUniform glowPhase;
    private FloatUniform pointPhase;
    private GlowPhaseXSupplier glowLeft;
    private GlowPhaseYSupplier glowRight;
    private PointPhaseXSupplier pointLeft;
    private PointPhaseYSupplier pointRight;

    void setSource(ParticleCurves source) {
        this.source = source;
    }

    void setPhaseX(double phase) {
        this.phaseX = phase;
    }

    void setPhaseY(double phase) {
        this.phaseY = phase;
    }

    double getPhaseX() {
        return this.phaseX;
    }

    double getPhaseY() {
        return this.phaseY;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Builds both programs and the point buffer; needs a current GL context.
     */
    void init() {
        // Each point is (place along the strand 0..1, strand 0 left or 1 right).
        float[] points = new float[POINTS_PER_STRAND * 4];
        for (int i = 0; i < POINTS_PER_STRAND; i++) {
            // t runs from 0 for i = 0 up to 1 for i = 63, inclusive.
            float t = i / (float) (POINTS_PER_STRAND - 1);
            // The left strand fills the first half; its second float stays 0 from the array's
            // initial values.
            points[i * 2] = t;
            // The right strand fills the second half: i = 0 writes index 128.
            points[(POINTS_PER_STRAND + i) * 2] = t;
            points[(POINTS_PER_STRAND + i) * 2 + 1] = 1.0f;
        }
        // Both programs share this one buffer and vertex shader.
        FloatBuffer buffer = BufferUtils.toFloatBuffer(points);
        String vertex = ResourceReader.readResourceAsString("assets/twist.vert");

        this.glow = createProgram(vertex, "assets/twist-point.frag", buffer);
        // Two components: left phase first, then right phase.
        this.glowPhase = new FloatUniform("u_Phase", 2);
        this.glow.addBinding(this.glowPhase);
        // This differs from the cores' u_Shape only in the third value, 28 here against 8.
        this.glow.addBinding(new FourFloatUniform(this, "u_Shape", 4, 0.25f, 1.5f, 28.0f));
        this.glow.addBinding(new CurveCUniform(this, "u_ColorNear", 4));
        this.glow.addBinding(new CurveAUniform(this, "u_ColorFar", 4));
        this.glow.addBinding(new CurveHUniform(this, "u_Glow", 4));
        this.glowLeft = new GlowPhaseXSupplier(this);
        this.glowRight = new GlowPhaseYSupplier(this);

        ShaderProgram cores = createProgram(vertex, "assets/twist-point-simple.frag", buffer);
        this.pointPhase = new FloatUniform("u_Phase", 2);
        cores.addBinding(this.pointPhase);
        cores.addBinding(new FourFloatUniform(this, "u_Shape", 4, 0.25f, 1.5f, 8.0f));
        cores.addBinding(new CurveKUniform(this, "u_ColorNear", 4));
        cores.addBinding(new CurveBUniform(this, "u_ColorFar", 4));
        this.pointLeft = new PointPhaseXSupplier(this);
        this.pointRight = new PointPhaseYSupplier(this);
        // Adding cores as a child means draw only has to render glow.
        this.glow.addChild(cores);
    }

    private ShaderProgram createProgram(String vertex, String fragmentPath, FloatBuffer buffer) {
        // Fully qualified because a different ShaderProgram class is imported; linkProgram returns
        // the program id.
        int id = com.zalvotix.lockscreen.gfx.pipeline.ShaderProgram.linkProgram(vertex,
                ResourceReader.readResourceAsString(fragmentPath));
        // Each point is 2 floats, drawn as GL_POINTS.
        VertexArray array = new VertexArray().addAttribute("a_Point", buffer, 2).setMode(GLES20.GL_POINTS);
        ShaderProgram program = new ShaderProgram(id, array, new ProgramHandle());
        // Each program gets its own width and height uniforms.
        program.addBinding(new WidthUniform(this, "u_Width", 1));
        program.addBinding(new HeightUniform(this, "u_Height", 1));
        return program;
    }

    /**
     * A drag at screen point (x, y) speeds the strands up.
     */
    void kick(float x, float y) {
        // Clamped only from above: 11.8 becomes 12.0, and a negative speed of -1 becomes -0.6.
        this.speed = Math.min(this.speed + KICK, MAX_SPEED);
        this.motion = MotionType.DynamicMotion;
    }

    /**
     * Adds a force in thousandths of a radian per second; negative values turn the strands back.
     */
    void applyForce(float force) {
        // Clamped on both sides: a force of 2000 adds 2.0 rad/s, and -20000 from 0 stops at -12.
        this.speed = Math.max(-MAX_SPEED, Math.min(this.speed + force / 1000.0, MAX_SPEED));
        this.motion = MotionType.DynamicMotion;
    }

    /**
     * While touched, the speed does not fall below the touch's (in thousandths of a radian per
     * second); after release it dies away.
     */
    void onTouch(float touchSpeed, boolean released) {
        // The sign is dropped, e.g. -3000 gives 3.0; in DynamicMinSpeed, a negative speed is
        // lifted to this floor at once.
        this.minSpeed = Math.abs(touchSpeed) / 1000.0;
        this.motion = released ? MotionType.DynamicMotion : MotionType.DynamicMinSpeed;
    }

    void update(long dtMs) {
        // While disabled, the phases stay where they are.
        if (!this.enabled) {
            return;
        }
        // Capped at 100 ms so a long pause cannot make a jump: a dtMs of 500 gives dt = 0.1 s.
        double dt = Math.min(dtMs, 100L) / 1000.0;
        switch (this.motion) {
        case DynamicMinSpeed:
            // For example, speed 5 with dt 0.1 gives 5 * e^-0.15 ≈ 4.30; with a floor of 4.5 the
            // result is 4.5.
            this.speed = Math.max(this.speed * Math.exp(-DAMPING * dt), this.minSpeed);
            break;
        case DynamicMotion:
            this.speed *= Math.exp(-DAMPING * dt);
            // Near-zero speed snaps to 0 and returns to ConstantMotion, which makes isReady false;
            // a single kick of 0.4 decays to 0.01 in about ln(40) / 1.5 ≈ 2.46 s.
            if (Math.abs(this.speed) < 0.01) {
                this.speed = 0;
                this.motion = MotionType.ConstantMotion;
            }
            break;
        default:
            break;
        }
        // The strands turn against each other, which twists the curve.
        double step = (DRIFT + this.speed) * dt;
        this.phaseX = (this.phaseX + step) % (2 * Math.PI);
        // For example, -6.3 % 2π ≈ -0.017, so phaseY stays above -2π.
        this.phaseY = (this.phaseY - step) % (2 * Math.PI);
    }

    void draw() {
        // Both programs get the same phases, because all four suppliers read the same two fields;
        // before init these fields are null and this throws.
        this.glowPhase.setValue(this.glowLeft.get(), this.glowRight.get());
        this.pointPhase.setValue(this.pointLeft.get(), this.pointRight.get());
        GLES20.glEnable(GLES20.GL_BLEND);
        // Additive blending adds the source times its alpha to the destination, so overlapping
        // glow and cores brighten each other.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        ShaderProgram.renderNow(this.glow);
    }

    /**
     * Asks for frames only while kicked or touched; the steady drift alone does not.
     */
    @Override
    public boolean isReady() {
        return this.enabled && this.motion != MotionType.ConstantMotion;
    }

    @Override
    public double getFrameDelay() {
        // 33 ms gives about 30 frames per second.
        return 33.0;
    }
}
