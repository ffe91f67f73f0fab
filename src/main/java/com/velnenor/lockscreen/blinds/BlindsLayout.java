/*
 * Hosts the lock screen's child views and, while a touch or its after-motion is active, replaces
 * normal child drawing with a blinds effect that a BlindsDrawer renders over a bitmap snapshot of
 * those children. attach builds the settings, sound sources and a BlindsRenderer, and must run
 * before any touch or blinds drawing, since both call into the drawer. Touch events feed
 * normalized positions and velocities to the drawer; a release that travels far and fast enough
 * unlocks, while a short failed gesture asks the slide listener to toggle the widget. Each frame,
 * dispatchDraw chooses between drawing nothing, drawing the children and drawing the blinds, based
 * on exit state, the suppress counter and the cache state. Suppress and enable calls are counted,
 * and the last enable rebuilds the snapshot after a short delay.
 */
package com.velnenor.lockscreen.blinds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.tone.NotePlayer;

import com.zalvabex.common.Logger;
import com.zalvabex.common.settings.DebugConfig;
import com.zalvabex.common.settings.SoundActivity;
import com.zalvabex.sony.R;
import com.zalvabex.sony.settings.LockscreenSettings;
import com.zalvabex.sony.sound.NotePlayers;
import com.velnenor.lockscreen.LockScreenView;
import com.velnenor.lockscreen.TransitionListener;
import com.velnenor.lockscreen.topslider.HorizontalWidgetSlider;

/**
 * Draws blinds and handles touch input for the lock screen background.
 *
 */
public class BlindsLayout extends RelativeLayout
        implements LockScreenView, ExitTransition, BlindsSuppressor {
    /**
     * Copied from the shared debug flag; gates the fps counter, the debug paint and most logging.
     */
    private static boolean debug = DebugConfig.DEBUG;
    /**
     * Follows debug; guards the verbose logs in suppressBlinds, enableBlinds and
     * updateDrawingCache.
     */
    private static boolean verbose = debug;
    /**
     * Draws the measured frame rate over the blinds, but only when debug is also set.
     */
    private static boolean showFps = false;

    /** Callback interface for when transitions complete */
    TransitionListener transitionListener;
    /** Slider that switches between widgets. */
    HorizontalWidgetSlider widgetSlider;

    /**
     * Set when the last suppression is lifted and cleared once updateDrawingCache gets a non-null
     * cache; while it is set, dispatchDraw draws the children instead of the blinds.
     */
    private boolean waitingForDrawingCache;

    // Drawing objects
    private Bitmap drawingCache;
    /**
     * Set by attach; touch handling, reset and drawFrame all call it, so attach has to run first.
     */
    private BlindsDrawer blindsDrawer;

    /**
     * True from touch-down until drawFrame finds the drawer at rest with no active tracker and no
     * unlock; while false, dispatchDraw draws the children normally.
     */
    private boolean drawingBlinds;

    /**
     * Number of suppressBlinds calls not yet matched by enableBlinds; any positive value makes
     * dispatchDraw draw only the children.
     */
    private int suppressCount;

    // Touch interaction variables
    private VelocityTracker velocityTracker;
    /**
     * Vertical release speed in pixels per second (from computeCurrentVelocity(1000)) that must be
     * strictly exceeded to unlock.
     */
    private float unlockSpeed;
    /**
     * Y of the first pointer at ACTION_DOWN, in view coordinates, which is compared with the
     * release Y.
     */
    private float touchStartY;
    /**
     * Vertical travel from down to release, in the same units as touch Y, that must be reached to
     * unlock.
     */
    private float unlockDistance;
    /**
     * When false, a gesture that saw more than one pointer cannot unlock.
     */
    private boolean tapToUnlock;
    /**
     * A failed gesture released sooner than this many milliseconds after down counts as a tap and
     * toggles the widget.
     */
    private long longPressTime;
    /**
     * True between down and release; while dragging and at rest, drawFrame stops asking for new
     * frames.
     */
    private boolean dragging;
    /**
     * Set by finishExit and cleared by reset; while set, dispatchDraw draws nothing and every
     * touch is consumed.
     */
    private boolean exiting;
    /**
     * Set by unlock and cleared by finishExit; keeps the blinds drawing and blocks further touch
     * handling.
     */
    private boolean unlocked;
    /**
     * Stays set for the rest of a gesture once any event shows two or more pointers, and is
     * cleared on release.
     */
    private boolean multiTouch;

    // Settings objects
    private BlindsSettings settings;
    /**
     * Receives tap toggles and the exit notice; attach installs a WidgetSwitchListener.
     */
    private SlideListener listener;

    /**
     * Runs redrawTask; created with the view, so it uses the looper of the constructing thread.
     */
    private Handler handler = new BlindsHandler(this);
    // Rebuilds the drawing cache once the blinds are re-enabled
    private final Runnable redrawTask = new RedrawTask(this);

    // Unlock sound
    private SoundPool unlockPool;
    private int unlockSoundId;

    // Adds sound note
    NotePlayer noteSequencer;
    /**
     * Two-element low/high note bounds read in attach; BlindsTouchListener maps the vertical
     * position into this range.
     */
    int[] noteRange;
    /**
     * High bound minus low bound, e.g. a range of 48 to 60 gives 12.
     */
    int noteRangeSpan;
    /**
     * Last note played, or -1 before any, so a note is replayed only when it changes or on
     * touch-down.
     */
    int activeNote = -1;

    /**
     * Created only for sound type 1, where it plays a tick on each blind change.
     */
    SoundPool tickPool;
    int tickSoundId;

    boolean soundEnabled;
    /**
     * Read once in attach: 1 selects ticks, 2 selects notes, and any other value plays no drag
     * sound.
     */
    int soundType;
    float soundVolume;
    /**
     * True while a snapshot is being rebuilt, so the draw pass that buildDrawingCache triggers
     * goes to drawChildren and the bitmap holds the children rather than the blinds.
     */
    private boolean forceCacheUpdate;

    //fps
    private int frameCount = 0;
    private float fps = 0;
    private long lastFrameTime;
    private long drawTimeAccum = 0;

    private Paint paint;

    public BlindsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlindsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The debug paint is created only when debug is set, and drawFrame uses it only under the
        // same flag.
        if (BlindsLayout.debug) {
            paint = new Paint();
            paint.setColor(0xFFFF3333);
            paint.setTextSize(30);
        }

        // Keeps all drawing caches
        setPersistentDrawingCache(PERSISTENT_ALL_CACHES);
    }

    /**
     * Updates and draws the drawer with a valid surface.
     *
     * @param canvas The canvas to draw to.
     */
    private void drawFrame(Canvas canvas) {
        // A missing or recycled snapshot is rebuilt first; drawingBlinds is turned off during the
        // rebuild so the nested draw renders the children into the bitmap instead of recursing
        // into the blinds.
        if (drawingCache == null || drawingCache.isRecycled()) {
            forceCacheUpdate = true;
            drawingBlinds = false;
            updateDrawingCache();
            drawingBlinds = true;
            forceCacheUpdate = false;
        }

        // Rest is sampled in animation time before drawing and decides the two checks below.
        boolean atRest = blindsDrawer.isAtRest(
                AnimationUtils.currentAnimationTimeMillis());
        blindsDrawer.draw(canvas, drawingCache);
        if (debug && showFps) {
            canvas.drawText("fps: " + fps, 10, 25, paint);
        }
        // The blinds switch off only when settled, with no gesture being tracked (the tracker is
        // nulled on release) and no unlock running; the next frame then draws the children.
        if (atRest && velocityTracker == null && !unlocked) {
            if (debug) {
                Logger.debug("BlindsLockscreen", "is at rest");
            }
            drawingBlinds = false;
        }
        // Keeps requesting frames unless a finger holds settled blinds still; in that case the
        // next touch event calls invalidate.
        if (!dragging || !atRest) {
            invalidate();
        }
    }

    /**
     * Plain RelativeLayout child drawing, which bypasses the blinds branch of dispatchDraw.
     */
    private void drawChildren(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Averages frames over windows longer than 500 ms, e.g. 30 frames over 520 ms give 30 / 0.52 ≈
     * 57.7 fps.
     */
    private void updateFps() {
        long time = SystemClock.elapsedRealtime();
        // The first call only records the time, because there is no earlier frame to measure from.
        if (lastFrameTime > 0) {
            long frame = time - lastFrameTime;
            frameCount++;
            drawTimeAccum += frame;
            if (drawTimeAccum > 500) {
                fps = frameCount / (drawTimeAccum / 1000f);
                drawTimeAccum = 0;
                frameCount = 0;
            }
        }
        lastFrameTime = time;
    }

    /**
     * Plays the unlock sound if its pool was loaded when the view was attached to the window, then
     * marks the view unlocked so touches are ignored and the drawer runs its unlock effect.
     */
    private void unlock() {
        if (unlockPool != null) {
            float vol = SoundActivity.getVolume(getContext());
            unlockPool.play(unlockSoundId, vol, vol, 0, 0, 1.0f);
        }
        unlocked = true;
        blindsDrawer.setUnlocking(true);
    }

    /**
     * Only switches drawingBlinds on; switching it off is left to drawFrame once the drawer is at
     * rest, so the release motion still renders.
     */
    private void setDrawingBlinds(boolean drawing) {
        if (drawing) {
            drawingBlinds = true;
        }
        blindsDrawer.setDrawing(drawing);
    }

    /** {@inheritDoc} */
    @Override
    public void clearCache() {
        // Drops the view's drawing cache; drawFrame rebuilds the snapshot when its bitmap is null
        // or recycled.
        destroyDrawingCache();
    }

    /** {@inheritDoc} */
    @Override
    public void attach(TransitionListener listener, HorizontalWidgetSlider slider) {
        this.transitionListener = listener;
        widgetSlider = slider;
        // The widget switch listener reads transitionListener and widgetSlider, so both are stored
        // just before it is installed.
        setListener(new WidgetSwitchListener(this));

        Context context = getContext();
        ContextBlindsSettings settings = new ContextBlindsSettings(
                context, getResources());
        // Copies the unlock and tap thresholds into the fields that onTouchEvent reads.
        setBlindsSettings(settings);

        soundEnabled = SoundActivity.isSoundEnabled(context);
        soundType = LockscreenSettings.getSoundType(context);

        // Sound sources are created only when sound is on: type 2 prepares a note player, and type
        // 1 loads the tick sound into a pool of up to 30 streams.
        if (soundEnabled) {
            soundVolume = SoundActivity.getVolume(context);

            if (soundType == 2) {
                noteSequencer = NotePlayers.create(context, 2);
                noteSequencer.prepare();
            } else if (soundType == 1) {
                tickPool = new SoundPool(
                        30,
                        SoundActivity.getStreamType(context),
                        0);
                tickSoundId = tickPool.load(context, R.raw.blind, 1);
            }
        }

        // The range is read even when sound is off.
        noteRange = LockscreenSettings.getNoteRange(context);
        noteRangeSpan = noteRange[1] - noteRange[0];
        Logger.verbose("BlindsRelativeLayout", "mNoteRangeBounds: " +
                noteRange[0] + "-" + noteRange[1]);

        // Built from the same settings, with a press listener that plays the drag sounds; it is
        // installed last, after the settings and sound fields are ready.
        BlindsRenderer blindsDrawer = new BlindsRenderer(settings, this);
        blindsDrawer.setPressListener(new BlindsTouchListener(this));
        setBlindsDrawer(blindsDrawer);
    }

    /** {@inheritDoc} */
    @Override
    public void onShow() {
    }

    /** {@inheritDoc} */
    @Override
    public void onHide() {
        // ReleaseTask frees the note player and tick pool 640 ms later, while the snapshot is
        // dropped at once.
        postDelayed(new ReleaseTask(this), 640);
        destroyDrawingCache();
    }

    /** {@inheritDoc} */
    @Override
    public void reset() {
        // Clears the exit state and stops the drawer, then rebuilds the snapshot from the current
        // children for the next show.
        exiting = false;
        drawingBlinds = false;
        blindsDrawer.stop();
        invalidate();
        updateDrawingCache();
    }

    /** {@inheritDoc} */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (debug) {
            updateFps();
        }
        Logger.verbose("LockScreen", "dispatchDraw, mBlindsSuppressCount = " + suppressCount +
                ", mDrawingBlinds = " + drawingBlinds +
                ", mForceDrawingCacheUpdate = " + forceCacheUpdate +
                ", mWaitingForDrawingCache = " + waitingForDrawingCache);

        // While exiting, neither the layout's children nor the blinds are drawn.
        if (exiting) {
            canvas.drawARGB(0, 0, 0, 0);
        } else if (suppressCount > 0 || !drawingBlinds || forceCacheUpdate
                || waitingForDrawingCache) {
            // Children are drawn directly whenever the blinds are suppressed, idle, being
            // snapshotted or waiting for a new snapshot; only otherwise does drawFrame render the
            // blinds.
            drawChildren(canvas);
        } else {
            drawFrame(canvas);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void refresh() {
        updateDrawingCache();
    }

    /** {@inheritDoc} */
    @Override
    public void finishExit() {
        // Sets the exit state before notifying, so drawing and touch handling stop at once; the
        // installed listener forwards onExit to the transition listener.
        exiting = true;
        unlocked = false;
        if (listener != null) {
            listener.onExit();
        } else {
            Logger.error("BlindsLockscreen", "Listener for exit transition not set in BlindsRelativeLayout");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void enableBlinds() {
        if (verbose) {
            Logger.verbose("LockScreen", "reenableBlinds() old mBlindsSuppressCount = " + suppressCount);
        }
        // An unmatched enable is logged with a stack trace and leaves the count at zero.
        if (suppressCount == 0) {
            Logger.warn("LockScreen", "Tried to reenableBlinds() when they are not suppressed",
                    new Exception());
        } else {
            suppressCount--;
            // On the last enable the snapshot is rebuilt 64 ms later; waitingForDrawingCache keeps
            // the children drawn until that rebuild yields a cache.
            if (suppressCount == 0) {
                handler.postDelayed(redrawTask, 64);
                waitingForDrawingCache = true;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void suppressBlinds() {
        // There is no upper bound; each call needs one enableBlinds to undo it.
        suppressCount++;
        if (verbose) {
            Logger.verbose("LockScreen", "suppressBlinds() new mBlindsSuppressCount = " + suppressCount);
        }
    }

    /**
     * Redraws the background image by rebuilding the drawing cache.
     */
    public void updateDrawingCache() {
        if (verbose) {
            Logger.verbose("LockScreen", "updateDrawingCache");
        }
        // With forceCacheUpdate set, the draw inside buildDrawingCache goes through drawChildren,
        // so the bitmap captures the children and not the blinds.
        forceCacheUpdate = true;
        invalidate();
        buildDrawingCache();
        drawingCache = getDrawingCache();
        // When no cache could be built, the waiting state is kept and another frame is requested.
        if (drawingCache == null) {
            invalidate();
        } else {
            waitingForDrawingCache = false;
        }
        forceCacheUpdate = false;
    }

    /** {@inheritDoc} */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loaded only when both sound and the unlock sound are enabled; otherwise unlockPool stays
        // null, which unlock checks.
        if (SoundActivity.isSoundEnabled(getContext()) &&
                SoundActivity.isUnlockSoundEnabled(getContext())) {
            // Get a pool that allows only one sound at the same time
            unlockPool = new SoundPool(1, SoundActivity.getStreamType(getContext()), 0);
            unlockSoundId = unlockPool.load(getContext(), R.raw.unlock, 1);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the unlock sound pool loaded in onAttachedToWindow.
        if (unlockPool != null) {
            unlockPool.release();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout pass refreshes the snapshot, so it matches the new size and child
        // positions.
        updateDrawingCache();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Base handling runs for its side effects, but its return value is ignored.
        super.onTouchEvent(event);

        // After unlock or during exit, every event is consumed without reaching the drawer.
        if (unlocked || exiting) {
            return true;
        }

        // Only the first pointer's position drives the blinds.
        float y = event.getY(0);
        float x = event.getX(0);

        multiTouch = multiTouch || event.getPointerCount() > 1;

        if (debug && multiTouch) {
            Logger.debug("BlindsLockscreen", "Multitouch found");
        }

        float yVel = 0;
        float xVel = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down starts blinds drawing, records the start Y, begins velocity tracking and
                // sends the drawer the first position.
                setDrawingBlinds(true);

                touchStartY = y;
                if (debug) {
                    int[] loc = new int[2];
                    getLocationOnScreen(loc);
                    Logger.debug("BlindsLockscreen", "drag start - blindsrelativelayout: " + (loc[1] + y));
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);

                dragging = true;
                // Positions are passed as fractions of the view size, e.g. y 480 in a
                // 960-pixel-tall view gives 0.5.
                blindsDrawer.moveDrag(x / getWidth(), y / getHeight(), true);
                blindsDrawer.animate(AnimationUtils.currentAnimationTimeMillis());
                blindsDrawer.prepare();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (debug) {
                    int[] loc = new int[2];
                    getLocationOnScreen(loc);
                    Logger.debug("BlindsLockscreen", "drag move - blindsrelativelayout: " + (loc[1] + y));
                }
                // Relies on the tracker obtained at down.
                velocityTracker.addMovement(event);
                blindsDrawer.moveDrag(x / getWidth(), y / getHeight(), false);
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel are handled the same way, so a cancelled gesture can still unlock
                // or toggle.
                setDrawingBlinds(false);
                if (velocityTracker != null) {
                    // Velocities come out in pixels per second; the tracker is recycled here and
                    // the field is nulled further down.
                    velocityTracker.computeCurrentVelocity(1000);

                    // Calculate and store the speed
                    xVel = velocityTracker.getXVelocity();
                    yVel = velocityTracker.getYVelocity();
                    velocityTracker.recycle();

                } else {
                    if (debug) {
                        Logger.error("BlindsLockscreen", "mVelocityTracker == null," +
                                " unexpected, can't unlock");
                    }
                }

                if (debug) {
                    int[] loc = new int[2];
                    getLocationOnScreen(loc);
                    Logger.debug("BlindsLockscreen",
                            "Released touch - start:" + (loc[1] + touchStartY)
                                    + " end: " + (loc[1] + y)
                                    + " distance: " + Math.abs(y - touchStartY)
                                    + " speed: " + yVel);
                }

                // Unlock needs vertical travel of at least unlockDistance and a vertical speed
                // strictly above unlockSpeed, in either direction; e.g. with 200 and 1000, a
                // 250-pixel flick at 1500 px/s passes, but a 250-pixel drag at 800 px/s does not.
                boolean distanceReached = Math.abs(y - touchStartY) >= unlockDistance;
                boolean speedReached = Math.abs(yVel) > unlockSpeed;

                // && binds tighter than ||, so multi-touch blocks unlock only when tapToUnlock is
                // off; any blocked gesture released within longPressTime counts as a tap.
                if (!tapToUnlock && multiTouch || !distanceReached || !speedReached) {
                    // Single tap
                    if (event.getEventTime() - event.getDownTime() < longPressTime) {
                        if (listener != null) {
                            listener.toggleWidget();
                        }
                    }
                } else {
                    // Opened
                    if (debug) {
                        Logger.debug("BlindsLockscreen", "Unlocked with distance: " + (y - touchStartY));
                    }
                    unlock();
                    blindsDrawer.prepare();
                }

                // Without an unlock, the release velocity, divided by the view size, starts the
                // drawer's free motion from the current time.
                if (!unlocked) {
                    blindsDrawer.beginDrag(xVel / getWidth(), yVel / getHeight(),
                            AnimationUtils.currentAnimationTimeMillis());
                }
                dragging = false;

                // Nulling the tracker lets drawFrame turn the blinds off once the drawer comes to
                // rest.
                velocityTracker = null;
                multiTouch = false;

                invalidate();
                return true;
            default:
                break;
        }

        // Other actions, such as extra pointers going down or up, are not consumed.
        return false;
    }

    // Configuration

    /**
     * Sets the blinds drawer to use with this view.
     *
     * @param blindsDrawer The blinds drawer
     */
    public void setBlindsDrawer(BlindsDrawer blindsDrawer) {
        this.blindsDrawer = blindsDrawer;
    }

    /**
     * Sets the settings used by this view.
     *
     * @param settings The settings
     */
    public void setBlindsSettings(BlindsSettings settings) {
        this.settings = settings;
        // The thresholds are copied once, so onTouchEvent uses the values from the time of this
        // call.
        tapToUnlock = settings.isTapToUnlock();
        unlockSpeed = settings.getUnlockSpeed();
        unlockDistance = settings.getUnlockDistance();
        longPressTime = settings.getLongPressTime();
    }

    /**
     * Sets the listener to use for callback events.
     *
     * @param listener The listener
     */
    public void setListener(SlideListener listener) {
        this.listener = listener;
    }
}
