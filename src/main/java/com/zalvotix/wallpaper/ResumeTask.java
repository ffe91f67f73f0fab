/*
 * Queued by resume. On the GL thread it calls onHide on the view's renderer.
 */
package com.zalvotix.wallpaper;

class ResumeTask implements Runnable {
    final WallpaperSurfaceView view;

    ResumeTask(WallpaperSurfaceView wallpaperSurfaceView) {
        this.view = wallpaperSurfaceView;
    }

    @Override
    public void run() {
        this.view.renderer.onHide();
    }
}
