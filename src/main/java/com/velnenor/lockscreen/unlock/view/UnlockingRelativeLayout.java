/*
 * Hosts the lock screen content and watches its touches for an unlock swipe. When one is found it
 * plays an optional sound, fades itself to transparent and, through UnlockAnimationListener, tells
 * the TransitionListener once the fade ends. Touches that do not unlock are converted to screen
 * coordinates and passed to the WallpaperSurfaceView as drag and resume calls. A short touch also
 * moves the widget slider to widget 1 or widget 0, depending on the slider's direction. attach
 * must run before touches arrive or reset is called, and setLockController must run before an
 * unlock is detected, because those paths use their objects without null checks.
 */
package com.velnenor.lockscreen.unlock.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvabex.common.LogUtil;
import com.zalvabex.common.settings.SoundActivity;
import com.zalvabex.common.settings.DebugSettings;
import com.zalvabex.sony.R;
import com.zalvotix.lockscreen.player.StateController;
import com.zalvotix.wallpaper.WallpaperSurfaceView;
import com.velnenor.lockscreen.LockScreenView;
import com.velnenor.lockscreen.TouchGate;
import com.velnenor.lockscreen.TransitionListener;
import com.velnenor.lockscreen.blinds.BlindsSuppressor;
import com.velnenor.lockscreen.topslider.HorizontalWidgetSlider;
import com.velnenor.lockscreen.unlock.SwipeUnlockDetector;
import com.velnenor.lockscreen.unlock.UnlockConfig;

public class UnlockingRelativeLayout extends RelativeLayout implements LockScreenView, BlindsSuppressor, TouchGate {

    private static boolean debug = DebugSettings.DEBUG;
    private WallpaperSurfaceView lockController;
    /**
     * Created in setLockController around the surface. Its state is set to 1 there and to 2 when
     * an unlock is detected.
     */
    private StateController unlockController;

    /**
     * Strategy used for detecting an unlocking gesture.
     * Set in {@link #attach(com.velnenor.lockscreen.TransitionListener, com.velnenor.lockscreen.topslider.HorizontalWidgetSlider)}.
     */
    private SwipeUnlockDetector unlockStrategy;

    /**
     * Set once an unlock is detected; further touch events are then consumed.
     */
    private boolean unlocked;

    /**
     * Listener signaled on successful unlocking gesture.
     */
    TransitionListener unlockListener;
    /**
     * Length of the unlock fade in milliseconds. It is a mutable static, so changing it affects
     * every instance.
     */
    public static int animationDuration = 550;

    private HorizontalWidgetSlider widgetSlider;
    /**
     * Scratch array that forwardTouch reuses for screen coordinates.
     */
    private int[] location = new int[2];
    /**
     * Package-visible so that SoundReleaseTask can take it. It is null unless sound and unlock
     * sound were both enabled when the view was attached to the window.
     */
    SoundPool soundPool;
    private int soundId;
    /**
     * Looked up after inflation and again when attached to the window; setTouchEnabled skips it
     * while it is null.
     */
    private View nonTouchView;

    @SuppressLint("ServiceCast")
    public UnlockingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UnlockingRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void clearCache() {
        if (lockController != null) {
            lockController.resume();
            Log.i("surface", "UnlockingRelativeLayout.onPause");
            lockController.stopRendering();
        }
    }

    /**
     * Maps status codes to surface calls: 0 (down) and 1 (move) drag to x, y, and 2 (up or cancel)
     * resumes. Status 3 sets a speed from x, but only when its magnitude is at most 10000. Any
     * other code does nothing, and so does every code while no surface is set.
     */
    public void onSwipe(int status, int x, int y, int pressure) {
        if (this.lockController != null) {
            if (status == 0) {
                this.lockController.drag(x, y);
            } else if (status == 1) {
                this.lockController.drag(x, y);
            } else if (status == 2) {
                this.lockController.resume();
            } else if (status == 3 && Math.abs(x) <= 10000) {
                this.lockController.setSpeed(x);
            }
        }
    }

    /**
     * Adds the position of the action's pointer to the view's screen location. With the view at
     * (0, 200) and a touch at (50, 30), the surface gets (50, 230). Only down, move, up and cancel
     * produce a status, so actions such as a second pointer going down are dropped.
     */
    protected void forwardTouch(MotionEvent motionEvent) {
        int x;
        int y;

        int swipeStatus = -1;
        int index = motionEvent.getActionIndex();
        this.getLocationOnScreen(location);
        location[0] += (int) motionEvent.getX(index);
        location[1] += (int) motionEvent.getY(index);
        x = location[0];
        y = location[1];
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swipeStatus = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                swipeStatus = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swipeStatus = 2;
                break;
        }
        if (swipeStatus != -1) {
            onSwipe(swipeStatus, x, y, 0);
        }
    }

    /**
     * The surface must not be null, since it is used at once. A later call replaces both the
     * surface and its StateController.
     */
    public void setLockController(WallpaperSurfaceView lockController, boolean visible) {
        this.lockController = lockController;
        this.lockController.setVisible(visible);
        this.unlockController = new StateController(this.lockController);
        this.unlockController.setState(1);
    }

    @Override
    public void attach(TransitionListener listener, HorizontalWidgetSlider widgetSlider) {
        unlockListener = listener;
        // Every attach builds a new detector from the current resources, replacing one set by
        // setUnlockStrategy.
        unlockStrategy = new SwipeUnlockDetector(new UnlockConfig(getResources()));
        this.widgetSlider = widgetSlider;
    }

    @Override
    public void onShow() {
        if (lockController != null) {
            lockController.resume();
            lockController.pause();
        }
    }

    @Override
    public void onHide() {
        if (lockController != null) {
            lockController.detach();
        }
    }

    /**
     * Restores full opacity after the fade and clears the unlock flag, so that onTouchEvent
     * handles touches again. It also rearms the detector, which requires attach to have run first.
     */
    @Override
    public void reset() {
        setAlpha(1);
        unlocked = false;
        unlockStrategy.reset();
        if (lockController != null) {
            lockController.disposeRenderer();
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void enableBlinds() {
    }

    @Override
    public void suppressBlinds() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A one-stream pool is created and the unlock sound loaded only when sound and unlock
        // sound are both enabled; otherwise no pool is created here.
        if (SoundActivity.isSoundEnabled(getContext())) {
            if (SoundActivity.isUnlockSoundEnabled(getContext())) {
                soundPool = new SoundPool(1, SoundActivity.getStreamType(getContext()), 0);
                soundId = soundPool.load(getContext(), R.raw.particle_unlock, 1);
            }
        }
        nonTouchView = findViewById(R.id.non_touch_view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (soundPool != null) {
            // Release runs 1000 ms after detaching, on the pool the field holds now.
            postDelayed(new SoundReleaseTask(this), 1000);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nonTouchView = findViewById(R.id.non_touch_view);
    }

    /**
     * After an unlock, the ACTION_DOWN of a new gesture is taken from the children so that this
     * view consumes the whole gesture. While still locked, the DOWN case falls through to the
     * default handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (unlocked) {
                    return true;
                }
            }
            default: {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once unlocked, every event is consumed with no further processing until reset.
        if (!unlocked) {
            if (debug) {
                LogUtil.debug("XperiaLockscreen", this + ".onTouchEvent() event = " + event);
            }
            // The event that completes the unlock is consumed here and is never forwarded to the
            // surface.
            if (unlockStrategy != null && unlockStrategy.handleTouch(event)) {
                unlockController.setState(2);
                unlocked = true;
                if (soundPool != null) {
                    float volume = SoundActivity.getVolume(getContext());
                    soundPool.play(soundId, volume, volume, 0, 0, 1);
                }
                // Fades alpha from 1 to 0; UnlockAnimationListener calls onExit when the fade
                // ends.
                ObjectAnimator transition = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F);
                transition.setDuration(animationDuration);
                transition.addListener(new UnlockAnimationListener(this));
                transition.start();
            } else {
                // For an event within 400 ms of its gesture's down, such as a tap lifted after 150
                // ms, the slider returns to widget 1 when its direction is 1, and to widget 0
                // otherwise. Nothing happens if the slider is already on that widget.
                if (event.getEventTime() - event.getDownTime() < 400) {
                    if (widgetSlider.getActiveWidget() != (widgetSlider.getCurrentDirection() == 1 ? 1 : 0)) {
                        widgetSlider.setActiveWidgetSmoothly(widgetSlider.getCurrentDirection() == 1 ? 1 : 0);
                    }
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        forwardTouch(event);
                        return true;
                    default:
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        // nonTouchView is made visible when touch is disabled and gone when touch is enabled;
        // nothing happens before the view has been found.
        if (nonTouchView != null) {
            nonTouchView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The next call to attach replaces this detector again.
     */
    public void setUnlockStrategy(SwipeUnlockDetector swipeUnlockDetector) {
        unlockStrategy = swipeUnlockDetector;
    }
}
