/*
 * Carries one touch point to the renderer's onDrag; the coordinates are fixed at construction, so
 * each drag needs its own task.
 */
package com.zalvotix.wallpaper;

class DragTask implements Runnable {
    final WallpaperSurfaceView view;
    private final int y;
    private final int x;

    DragTask(WallpaperSurfaceView wallpaperSurfaceView, int x, int y) {
        this.view = wallpaperSurfaceView;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // Runs on the GL thread; the touch point is passed to onDrag.
        this.view.renderer.onDrag(this.x, this.y);
    }
}
