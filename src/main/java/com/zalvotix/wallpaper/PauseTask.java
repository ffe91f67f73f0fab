/*
 * Queued by pause so that the view's frame scheduler is paused on the GL thread.
 */
package com.zalvotix.wallpaper;

class PauseTask implements Runnable {
    final WallpaperSurfaceView view;

    PauseTask(WallpaperSurfaceView wallpaperSurfaceView) {
        this.view = wallpaperSurfaceView;
    }

    @Override
    public void run() {
        this.view.renderer.getFrameScheduler().pause();
    }
}
