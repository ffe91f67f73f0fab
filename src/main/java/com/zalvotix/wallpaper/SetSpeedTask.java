/*
 * Queued by setSpeed to pass the integer speed to the renderer's updateCurve on the GL thread.
 */
package com.zalvotix.wallpaper;

class SetSpeedTask implements Runnable {
    final WallpaperSurfaceView view;
    private final int speed;

    SetSpeedTask(WallpaperSurfaceView wallpaperSurfaceView, int speed) {
        this.view = wallpaperSurfaceView;
        this.speed = speed;
    }

    @Override
    public void run() {
        this.view.renderer.updateCurve(this.speed);
    }
}
