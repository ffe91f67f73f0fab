package com.zalvotix.wallpaper;

class ReleaseTask implements Runnable {
    final WallpaperSurfaceView view;

    ReleaseTask(WallpaperSurfaceView wallpaperSurfaceView) {
        this.view = wallpaperSurfaceView;
    }

    @Override
    public void run() {
        // Runs on the GL thread once for each onTick.
        this.view.renderer.getFrameScheduler().requestFrame();
    }
}
