/*
 * Draws a bitmap cut into equal horizontal strips. Strips inside a band around the press point are
 * bent in 3D with a Camera and a Matrix, and the rest are copied flat. The position of a
 * SpringAnimator scales every bend, and setDrawing pulls that position to 0 or 1000. isAtRest runs
 * once per frame. It moves the press along a fling started by beginDrag, advances the spring, and,
 * after setUnlocking, fades each strip and the background until the ExitTransition is told to
 * finish. The press fields are written by moveDrag and read by draw, and stop resets the unlock
 * state.
 */
package com.velnenor.lockscreen.blinds;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.animation.AnimationUtils;

import com.zalvabex.common.LogUtil;
import com.zalvabex.common.settings.LockscreenSettings;

/**
 * Implements the rendering of the blinds animation.
 * <p>
 * To determine the enhancements, the values from the provided
 * {@link BlindsSettings} are used.
 */
public class BlindsRenderer implements BlindsDrawer {

    private static final String TAG = BlindsRenderer.class.getSimpleName();
    private static boolean DEBUG = LockscreenSettings.DEBUG;

    private static final boolean SHOW_HW_LABEL = false;
    private static final boolean FORCE_GUIDES = false;

    private final int blindCount;
    /**
     * Height of one strip as a fraction of the bitmap height, the reciprocal of blindCount.
     */
    private float blindStep;

    private final int fadeRange;
    private float fadeStep;

    private final boolean useGradient;
    private final float gradientHeight;
    private final int shadowColor;

    private final float shadeScale;

    private final float maxRotation;

    private final int backgroundColor;

    /**
     * Alpha taken from every strip per millisecond while unlocking. computeBlindAlphas sets it.
     */
    private float deficit;

    private final int deficitDivisor;

    private final boolean fadeBlinds;

    private final float rotationFactor;
    private final float depthFactor;

    private final boolean drawGuides;

    /**
     * The press position is in 0..1 bitmap-relative units, and the velocities are in those units
     * per second, since isAtRest multiplies them by elapsed seconds.
     */
    private float pressX;
    private float pressY;
    private float velocityX;
    private float velocityY;
    private long startTime;
    private float startPressX;
    private float startPressY;
    private boolean pressed;
    private long lastFrameTime;

    private final boolean fadeWithAlpha;
    /**
     * Overall multiplier that falls from 1 to 0 during unlock. It is applied to strip, line and
     * background alpha.
     */
    private float fadeAlpha = 1;

    private final int decayDelay;

    private final int fadeOutStart;

    private final int unlockDuration;
    private long unlockStartTime;

    private SpringAnimator spring;
    private ExitTransition callback;

    /**
     * Height of the bent band as a fraction of the bitmap height; the defaults give 5 / 17, about
     * 0.294.
     */
    private final float affectedRatio;

    private BlindsSettings config;

    private Camera camera;
    private Matrix matrix;
    private Matrix tempMatrix;
    private Paint blindPaint;
    private Paint linePaint;
    private Paint gradientPaint;
    private Paint debugPaint;

    private PorterDuffColorFilter[] brightenFilters;
    private LightingColorFilter[] darkenFilters;

    private Rect clipRect;
    /**
     * Per-strip alpha. After computeBlindAlphas values can exceed 255. They are capped at 255 when
     * applied, so a larger value only delays visible fading.
     */
    private float[] blindAlphas;
    private boolean unlocking = false;

    private PressListener pressListener;

    /**
     * Starts at -1 so the first move always reports a blind change.
     */
    private int lastBlindIndex = -1;

    /**
     * Creates a new BlindsRenderer.
     * <p>
     * When creating a BlindsRenderer, pre-calculations are performed, and memory
     * is allocated, so it may take some time.
     *
     * @param settings The settings to use to set visual enhancement values.
     * @param transition The ExitTransition callback to call upon completion.
     */
    public BlindsRenderer(BlindsSettings settings, ExitTransition transition) {

        callback = transition;

        config = settings;

        // The blind count comes from getBlindCount(). setBlindCount sets blindStep and sizes
        // blindAlphas, and drawing and decay rely on both.
        blindCount = config.getBlindCount();
        setBlindCount(blindCount);

        fadeRange = config.getFadeDuration();
        // With the default 160 ms fade, fadeStep is 1/160, so fadeAlpha falls from 1 to 0 over 160
        // ms of frame deltas.
        fadeStep = 1.0f / (float) fadeRange;

        maxRotation = config.getMaxSidewaysRotation();

        useGradient = config.isShadowEnabled();
        gradientHeight = config.getShadowHeight();

        shadowColor = config.getShadowColor();

        shadeScale = config.getShadeScale();

        backgroundColor = config.getBackgroundColor();

        fadeWithAlpha = config.isAlphaFadeEnabled();

        fadeBlinds = config.isBlindFadeEnabled();

        deficitDivisor = config.getBlindDecayDuration();

        decayDelay = config.getBlindDecayDelay();

        fadeOutStart = config.getFadeDelay();

        unlockDuration = config.getUnlockDuration();

        // The float cast keeps 5 / 17 from truncating to 0.
        affectedRatio = (float) config.getAffectedBlindCount() / config.getBlindCount();

        rotationFactor = config.getRotationFactor();
        depthFactor = config.getDepthFactor();

        drawGuides = FORCE_GUIDES || config.isAreaOfEffectDrawn();

        spring = new SpringAnimator();

        spring.setSpring(config.getSpringStiffness(), config.getSpringDamping());

        // Both spring bounds start at 0, so the strips begin flat.
        setDrawing(false);

        blindPaint = new Paint();
        blindPaint.setAntiAlias(true);

        camera = new Camera();

        matrix = new Matrix();
        tempMatrix = new Matrix();

        clipRect = new Rect();

        linePaint = new Paint();
        linePaint.setColor(config.getLineColor());
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2.0f);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setColor(Color.TRANSPARENT);
        gradientPaint.setAntiAlias(true);

        debugPaint = new Paint();
        debugPaint.setColor(Color.RED);
        debugPaint.setTextSize(15);

        // Entry i of the first table overlays white at alpha i. Entry i of the second multiplies
        // each channel by 255 - i, so index 40 multiplies by 215/255. drawBlind then only picks
        // one per strip.
        brightenFilters = new PorterDuffColorFilter[100];
        darkenFilters = new LightingColorFilter[100];

        for (int i = 0; i < 100; i++) {
            brightenFilters[i] = new PorterDuffColorFilter(
                    Color.argb(i * 1, 255, 255, 255),
                    PorterDuff.Mode.OVERLAY);

            int grey = (255 - i * 1);
            darkenFilters[i] = new LightingColorFilter(Color.rgb( grey, grey, grey), 0);
        }

    }

    /**
     * Turns a half-open strip index range into pixel rows, truncating. With height 1700 and 17
     * strips, range 3..4 gives rows 300 to 400. It returns the shared clipRect, so each call
     * overwrites the last result.
     */
    private Rect blindRect(int width, int height, int topBlind, int bottomBlind) {
        int top = (int)(topBlind * height * blindStep);
        int bottom = (int)(bottomBlind * height * blindStep);
        clipRect.set(0, top, width, bottom);
        return clipRect;
    }

    /**
     * Every strip loses the same amount, floored at 0. Strips that start above 255 therefore stay
     * fully opaque longer.
     */
    private void decayBlinds(float millisElapsed) {
        for (int i = 0; i < blindCount; i++) {
            blindAlphas[i] = Math.max(0, blindAlphas[i] - deficit * millisElapsed);
        }
    }

    private void setBlindCount(int count) {
        blindStep = 1.0f / (float) count;
        blindAlphas = new float[count];
        for (int i = 0; i < count; i++) {
            blindAlphas[i] = 255;
        }
    }

    /**
     * relativeDistance runs from -1 at the band top through 0 at the press to 1 at the band
     * bottom. Its sine gives an X tilt that is zero at the press and at the edges and has opposite
     * signs above and below. 1 + cos gives a bulge of up to 2 that drives depth, sideways turn and
     * the edge lines. Both are scaled by spring position / 1000.
     */
    private void drawBlind(Canvas canvas, Bitmap bitmap, int index) {
        Rect rect = blindRect(bitmap.getWidth(), bitmap.getHeight(), index, index+1);

        // With 17 strips, index 8 has center 0.5. With pressY 0.5 that gives relativeDistance 0,
        // so the tilt is 0 and rotationY is twice the spring fraction.
        float blindCenter = blindStep * index + blindStep / 2.0f;

        float relativeDistance = 2.0f * (blindCenter - pressY) / affectedRatio;

        float rotation = sineCurve(relativeDistance) * spring.getPosition() / 1000.0f;

        float rotationX = rotation * rotationFactor;

        float rotationY = smoothCurve(relativeDistance) * spring.getPosition() / 1000.0f;

        // Centering the strip on the origin makes the sideways rotation and the camera tilt act
        // about the strip itself, and postTranslate moves it back.
        matrix.setTranslate(-rect.centerX(), -rect.centerY());

        // The pivot side follows the press half. pressX 0.5 gives no sideways turn, while pressX 0
        // with a maximum of 3 and rotationY 2 gives 3 degrees.
        int rotXPosition = pressX < 0.5f ? rect.centerX(): -rect.centerX();

        float angle = (0.5f - pressX) * maxRotation * rotationY;

        matrix.postRotate(angle, rotXPosition, rect.width() / 2.0f);

        // Saving and restoring keeps the camera transform from building up across strips. Its
        // result is appended after the sideways rotation.
        camera.save();
        camera.translate(0, 0, depthFactor * rotationY);
        camera.rotateX(rotationX);
        camera.getMatrix(tempMatrix);
        camera.restore();

        matrix.postConcat(tempMatrix);
        matrix.postTranslate(rect.centerX(), rect.centerY());

        // During unlock strips are drawn unshaded.
        if (unlocking) {
            blindPaint.setColorFilter(null);
        } else if (rotation > 0) {
            // The tables hold 100 entries, so the index is clamped to 0..99. A rotation of exactly
            // 0 takes the darkening table at index 0.
            int filterIndex = (int) (99 * rotation * shadeScale);
            filterIndex = Math.max(Math.min(filterIndex, 99), 0);
            blindPaint.setColorFilter(brightenFilters[filterIndex]);
        } else {
            // A negative tilt is scaled the same way. A tilt of -0.3 with shadeScale 2 gives index
            // 59, a multiply by 196/255.
            int filterIndex = (int) (99 * -rotation * shadeScale);
            filterIndex = Math.max(Math.min(filterIndex, 99), 0);
            blindPaint.setColorFilter(darkenFilters[filterIndex]);
        }

        // The matching restore at the end makes each strip's transform independent.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.concat(matrix);

        if (fadeBlinds) {
            blindPaint.setAlpha((int) Math.min(blindAlphas[index], 255));
            linePaint.setAlpha((int) Math.min(blindAlphas[index], 255));
        } else {
            // Restored so the fade below scales the full alpha, not the last blind's result.
            blindPaint.setAlpha(255);
            linePaint.setColor(config.getLineColor());
        }

        if (fadeWithAlpha) {
            blindPaint.setAlpha((int) (blindPaint.getAlpha() * fadeAlpha));
            linePaint.setAlpha((int) (linePaint.getAlpha() * fadeAlpha));
        }

        // The shadow is drawn only past half of the 0..1000 spring range. Its height shrinks from
        // gradientHeight at the press to 0 at the band edges, so relativeDistance 0.5 with height
        // 50 gives 25. The strip is drawn first so the shadow lies over its top edge.
        if (useGradient
                && spring.getPosition() > 500) {

            float scale = 1 - Math.abs(relativeDistance);
            float grad = gradientHeight * scale;

            canvas.drawBitmap(bitmap, rect, rect, blindPaint);

            LinearGradient linearGradient =
                    new LinearGradient(
                            rect.left,
                            rect.top - 0.5f,
                            rect.left,
                            rect.top + grad,
                            shadowColor, Color.TRANSPARENT,
                            Shader.TileMode.CLAMP);

             gradientPaint.setColor(Color.BLACK);
             gradientPaint.setShader(linearGradient);

             canvas.drawRect(
                 new Rect(rect.left, (int)(rect.top - 0.5f), rect.right, (int)(rect.top + grad)),
                 gradientPaint);

        } else {
            canvas.drawBitmap(bitmap, rect, rect, blindPaint);
        }


        // Edge lines appear only where the bulge is noticeable, which means near the press and
        // with the spring partly out.
        if (rotationY > 0.1f) {
            canvas.drawLine(rect.left, rect.top - 1.0f, rect.right, rect.top - 1.0f, linePaint);
            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, linePaint);
        }

        canvas.restore();
    }

    /**
     * Outside the band, unlocking draws each strip separately so it gets its own decaying alpha.
     * Otherwise the range is one bitmap copy, skipped when empty, as when topIndex is 0.
     */
    private void drawBlindRange(Canvas canvas, Bitmap bitmap, int top, int bottom) {
        Rect rect = blindRect(bitmap.getWidth(), bitmap.getHeight(), top, bottom);
        if (unlocking) {
            for (int i = top; i < bottom; i++) {
                drawBlindPlain(canvas, bitmap, i);
            }
        } else if (rect.height() > 0){
            canvas.drawBitmap(bitmap, rect, rect, null);
        }
    }

    private float smoothCurve(float value) {
        return (float) (1.0f + Math.cos(Math.PI * value));
    }

    /**
     * Uses the same alpha rules as drawBlind, without transform, shading or edge lines.
     */
    private void drawBlindPlain(Canvas canvas, Bitmap bitmap, int index) {
        Rect rect = blindRect(bitmap.getWidth(), bitmap.getHeight(), index, index+1);

        blindPaint.setColorFilter(null);

        if (fadeBlinds) {
            blindPaint.setAlpha((int) Math.min(blindAlphas[index], 255));
            linePaint.setAlpha((int) Math.min(blindAlphas[index], 255));
        } else {
            blindPaint.setAlpha(255);
            linePaint.setColor(config.getLineColor());
        }

        if (fadeWithAlpha) {
            blindPaint.setAlpha((int) (blindPaint.getAlpha() * fadeAlpha));
            linePaint.setAlpha((int) (linePaint.getAlpha() * fadeAlpha));
        }


        canvas.drawBitmap(bitmap, rect, rect, blindPaint);
    }

    private float sineCurve(float value) {
        return (float) Math.sin(Math.PI * value);
    }

    /**
     * Each strip gets 255 plus up to 600 in proportion to its distance from the press, so the
     * farthest gets 855. With that peak, deficit brings the farthest strip to 0 after
     * deficitDivisor ms. With a divisor of 300 the rate is 2.85 per ms, and a strip at 255 is gone
     * after about 89 ms.
     */
    private void computeBlindAlphas() {
        float[] distances = new float[blindCount];

        float highest = 0;
        for (int i = 0; i < blindCount; i++) {
            float y = Math.abs(blindStep * i + blindStep / 2.0f - pressY);
            highest = Math.max(highest, y);
            distances[i] = y;
        }

        float magnitude = 1.0f / highest;
        float peak = 255;
        for (int i = 0; i < blindCount; i++) {
            blindAlphas[i] = 255.0f + distances[i] * magnitude * 600;
            peak = Math.max(peak, blindAlphas[i]);
        }
        deficit = peak / deficitDivisor;

        if (DEBUG) {
            LogUtil.debug(TAG, "Blinds deficit calculated");
        }
    }

    @Override
    public void prepare() {
        pressed = false;
    }

    /**
     * Starts a fling. isAtRest then moves the press from where it is now by velocity times elapsed
     * seconds.
     */
    @Override
    public void beginDrag(float velocityX, float velocityY, long timeStamp) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        pressed = true;
        startTime = timeStamp;
        startPressX = pressX;
        startPressY = pressY;
    }

    @Override
    public void moveDrag(float x, float y, boolean down) {
        pressX = x;
        pressY = y;

        // y 0.5 with 17 strips gives index 8. The listener hears every move, but hears a blind
        // change only when the index differs. lastBlindIndex moves only while a listener is set.
        int blindIndex = (int) (blindCount * y);
        if(pressListener != null) {
            pressListener.onPressMove(x, y, down);
            if(blindIndex != lastBlindIndex) {
                pressListener.onBlindChanged(blindIndex, blindCount);
                lastBlindIndex = blindIndex;
            }
        }

        LogUtil.verbose(TAG, "setPressXY-----------x=" + x + ", y=" + y);
    }

    @Override
    public void animate(long timeStamp) {
        // Restarts the spring from its current state at this time, so the motion carries on.
        spring.beginDrag(spring.getPosition(), spring.getVelocity(), timeStamp);
    }

    @Override
    public void draw(Canvas canvas, Bitmap bitmap) {

        // A missing or recycled bitmap draws nothing, not even the background.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        int color = backgroundColor;

        // While unlocking, the background alpha fades together with the blinds.
        if (unlocking) {
            // The unsigned shift reads the alpha as 0..255. An alpha of 160 with fadeAlpha 0.5
            // becomes 80, and RGB is kept.
            int alphaChannel = (backgroundColor & 0xff000000) >>> 24;
            alphaChannel = (int)(fadeAlpha * alphaChannel);
            color = (backgroundColor & 0x00ffffff) | (alphaChannel << 24);
        }

        canvas.drawColor(color);

        float top = pressY - affectedRatio / 2;
        float bottom = pressY + affectedRatio / 2;

        // The band edges are rounded to the nearest strip boundary. pressY 0.5 with ratio 5/17
        // gives edges at 6/17 and 11/17, so topIndex is 6, bottomIndex is 11 and index is 8.
        int topIndex = (int) (Math.floor(top / blindStep + 0.5f));
        topIndex = Math.min(Math.max(topIndex, 0), blindCount - 1);

        int bottomIndex = (int) (Math.ceil(bottom / blindStep - 0.5f));
        bottomIndex = Math.min(Math.max(bottomIndex, 0), blindCount);

        int index = topIndex + (bottomIndex - topIndex) / 2;

        // The strips are drawn 8, 7, 6 and then 9, 10. Each half goes from the middle outwards, so
        // outer strips paint over inner ones where bent strips overlap.
        for (int i = index; i >= topIndex; i--) {
            drawBlind(canvas, bitmap, i);
        }
        for (int i = index + 1; i < bottomIndex; i++) {
            drawBlind(canvas, bitmap, i);
        }

        // Flat strips are drawn after the band.
        drawBlindRange(canvas, bitmap, 0, topIndex);
        drawBlindRange(canvas, bitmap, bottomIndex, blindCount);

        if (drawGuides) {
            float topLine = top * bitmap.getHeight();
            canvas.drawLine(0,topLine, bitmap.getWidth(), topLine, debugPaint);
            float bottomLine = bottom * bitmap.getHeight();
            canvas.drawLine(0, bottomLine, bitmap.getWidth(), bottomLine, debugPaint);
            canvas.drawCircle(
                    pressX * bitmap.getWidth(),
                    pressY * bitmap.getHeight(),
                    40.0f,
                    debugPaint);
        }

        int height = canvas.getHeight() - 25;
        if (SHOW_HW_LABEL && canvas.isHardwareAccelerated()) {
            canvas.drawText("Hardware accelerated", 15.0f, height, debugPaint);
        }
    }

    /**
     * Sets the press listener of blinds renderer
     *
     * @param listener The listener notified when the press position or the pressed blind changes.
     */
    public void setPressListener(PressListener listener) {
        pressListener = listener;
    }

    @Override
    public void setDrawing(boolean drawing) {
        // Setting both bounds to the same value pins the spring target. drawBlind divides by 1000,
        // so these mean full bend or none.
        float position = drawing ? 1000 : 0;
        spring.setMinOffset(position);
        spring.setMaxOffset(position);
    }

    @Override
    public void stop() {
        // Clears the unlock state and restores full opacity so the renderer can run again.
        unlocking = false;
        blindPaint.setAlpha(255);
        fadeAlpha = 1;

        for (int i = 0; i < blindCount; i++) {
            blindAlphas[i] = 255;
        }
    }

    @Override
    public void setUnlocking(boolean unlocking) {
        // Starts the unlock clock and sets per-strip alphas from the current press. The decay
        // itself happens in isAtRest.
        lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
        unlockStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.unlocking = true;
        computeBlindAlphas();
    }

    @Override
    public boolean isAtRest(long timeStamp) {
        // While a fling is active, the press moves linearly from its drag start and is reported
        // with down false.
        if (pressed) {
            float elapsedSecs = (timeStamp - startTime) / 1000.0f;
            float x = startPressX + velocityX * elapsedSecs;
            float y = startPressY + elapsedSecs * velocityY;
            moveDrag(x, y, false);
        }

        if (unlocking) {
            // elapsed since the unlock start chooses the phases, and deltaMs since the previous
            // frame sets how much to decay and fade. With the defaults, decay starts at once and
            // the fade starts after 40 ms.
            float elapsed = timeStamp - unlockStartTime;
            long deltaMs = timeStamp - lastFrameTime;

            lastFrameTime = timeStamp;

            if (elapsed > decayDelay) {
                decayBlinds(deltaMs);
            }

            if (elapsed > fadeOutStart) {
                fadeAlpha = Math.max(0.0f, fadeAlpha - deltaMs * fadeStep );
            }

            // The default unlock duration is 200 ms.
            if (elapsed >= unlockDuration) {
                if (DEBUG) {
                    LogUtil.debug(TAG, "Unlock transition finished");
                }

                callback.finishExit();
            }
        }

        // The spring steps after the press and unlock updates, and its rest test with these
        // thresholds is the result.
        spring.animate(timeStamp);
        return spring.isAtRest(0.1f, 10.0f);
    }

}
