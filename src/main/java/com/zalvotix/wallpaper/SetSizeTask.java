package com.zalvotix.wallpaper;

class SetSizeTask implements Runnable {
    final WallpaperSurfaceView view;
    private final int h;
    private final int w;

    SetSizeTask(WallpaperSurfaceView wallpaperSurfaceView, int width, int height) {
        this.view = wallpaperSurfaceView;
        this.w = width;
        this.h = height;
    }

    @Override
    public void run() {
        // Runs on the GL thread; the width and height are passed to onDrag.
        this.view.renderer.onDrag(this.w, this.h);
    }
}
