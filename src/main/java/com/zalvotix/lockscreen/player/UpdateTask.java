/*
 * Runnable that passes itself to the renderer's onUnlockEvent, which can read its running flag and
 * speed through the getters, and then returns itself to an object pool.
 */
package com.zalvotix.lockscreen.player;

import com.zalvotix.lockscreen.render.ModeSurfaceRenderer;
import com.zalvotix.lockscreen.util.ObjectPool;

public class UpdateTask implements Runnable {
    private ModeSurfaceRenderer renderer;
    private boolean running;
    private ObjectPool pool;
    private float speed;

    public boolean isRunning() {
        return this.running;
    }

    public float getSpeed() {
        return this.speed;
    }

    @Override
    public void run() {
        renderer.onUnlockEvent(this);
        pool.release(this);
    }
}
