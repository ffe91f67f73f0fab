/*
 * Asks the renderer's frame scheduler for one frame; it holds only the view, so one instance can
 * be posted again and again.
 */
package com.zalvotix.wallpaper;

class RequestFrameTask implements Runnable {
    final WallpaperSurfaceView view;

    RequestFrameTask(WallpaperSurfaceView wallpaperSurfaceView) {
        this.view = wallpaperSurfaceView;
    }

    @Override
    public void run() {
        // Runs on the GL thread once for each onTick.
        this.view.renderer.getFrameScheduler().requestFrame();
    }
}
