/*
 * Queued by setState to pass the new state to the renderer's setMode on the GL thread.
 */
package com.zalvotix.wallpaper;

class SetStateTask implements Runnable {
    final WallpaperSurfaceView view;
    private final int state;

    SetStateTask(WallpaperSurfaceView wallpaperSurfaceView, int state) {
        this.view = wallpaperSurfaceView;
        this.state = state;
    }

    @Override
    public void run() {
        this.view.renderer.setMode(this.state);
    }
}
