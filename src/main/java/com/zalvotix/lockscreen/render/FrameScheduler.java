/*
 * Paces rendering of a GLSurfaceView by posting one shared RenderRequestTask to a main-looper
 * Handler, and every post is preceded by removeCallbacks, so at most one request waits at a time.
 * renderFrame, called from each onDrawFrame, records the frame time and posts the next request
 * after a delay from the subclass's computeDelay. scheduleNext instead spaces requests by the
 * 1000/fps ms frame budget. pause stops the registered Animatables and cancels the pending
 * request, and resume starts them and restarts the loop; while paused, only requestFrame's
 * one-shot flag lets a request through.
 */
package com.zalvotix.lockscreen.render;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FrameScheduler {
    private final RenderRequestTask renderTask = new RenderRequestTask(this);
    private int fps;
    private Handler handler;
    GLSurfaceView glView;
    volatile boolean running = true;
    /**
     * One-shot flag, set by requestFrame and cleared by RenderRequestTask, that lets a single
     * frame through while paused.
     */
    AtomicBoolean renderRequested = new AtomicBoolean(false);
    /**
     * Caps the delay renderFrame uses and grows tenfold each time it caps; resume resets it to 10.
     */
    private long backoffDelay = 10;
    private long lastRenderTime = 0;
    private boolean autoRender = true;
    private ArrayList listeners = new ArrayList();

    /**
     * handler is assigned before attachView, which removes and posts renderTask on it.
     */
    public FrameScheduler(int fps, GLSurfaceView glView) {
        this.fps = fps;
        this.handler = new Handler(Looper.getMainLooper());
        attachView(glView);
    }

    protected abstract int computeDelay(long deltaTime);

    public void scheduleNext() {
        handler.removeCallbacks(renderTask);
        // fps must be nonzero. At 30 fps the budget is 33 ms: 20 ms after the last render the task
        // is posted in 13 ms, and 40 ms after it the result is -7 and the task runs at once, as it
        // also does when autoRender is off.
        long interval = 1000 / fps;
        interval -= SystemClock.elapsedRealtime() - this.lastRenderTime;
        if ((!this.autoRender) || (interval <= 1))
            this.renderTask.run();
        else
            handler.postDelayed(renderTask, interval);
    }

    public void attachView(GLSurfaceView view) {
        this.glView = view;
        handler.removeCallbacks(renderTask);
        handler.post(renderTask);
    }

    public void addListener(Animatable animatable) {
        synchronized (this.listeners) {
            this.listeners.add(animatable);
        }
    }

    abstract void addFrameSource(FrameSource source);

    public void setAutoRender(boolean enabled) {
        this.autoRender = enabled;
    }

    public void requestFrame()
    {
        this.renderRequested.set(true);
        handler.removeCallbacks(renderTask);
        // Front of the queue, so the requested frame is not held behind other main-thread work.
        handler.postAtFrontOfQueue(renderTask);
    }

    public int getFps() {
        return this.fps;
    }

    public long renderFrame()
    {
        handler.removeCallbacks(renderTask);
        // Both readings come from elapsedRealtime; the returned delta is the gap in ms since the
        // previous call.
        long deltaTime = SystemClock.elapsedRealtime() - this.lastRenderTime;
        this.lastRenderTime = SystemClock.elapsedRealtime();
        long delay = computeDelay(deltaTime);
        // A delay below 1 posts the next request straight away and leaves the backoff untouched.
        if (delay < 1)
            handler.post(renderTask);
        else {
            // Example with computeDelay giving 500: the first call waits 10 ms and backoff becomes
            // 100, the next waits 100 and backoff becomes 1000, and after that the full 500 is
            // used.
            if (this.backoffDelay < delay) {
                delay = this.backoffDelay;
                this.backoffDelay *= 10L;
            }
            handler.postDelayed(renderTask, delay);
        }
        return deltaTime;
    }

    public void resume() {
        if (!this.running) {
            synchronized (this.listeners) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((Animatable) it.next()).start();
                }
            }
            this.running = true;
            handler.removeCallbacks(renderTask);
            handler.post(renderTask);
            this.backoffDelay = 10L;
        }
    }

    public void pause() {
        if (this.running) {
            this.running = false;
            synchronized (this.listeners) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((Animatable) it.next()).stop();
                }
            }
            handler.removeCallbacks(renderTask);
        }
    }
}
