/*
 * Queued by setVisible to pass the flag to the renderer's setOverlayVisible on the GL thread.
 */
package com.zalvotix.wallpaper;

class SetVisibleTask implements Runnable {
    final WallpaperSurfaceView view;
    private final boolean isVisible;

    SetVisibleTask(WallpaperSurfaceView wallpaperSurfaceView, boolean isVisible) {
        this.view = wallpaperSurfaceView;
        this.isVisible = isVisible;
    }

    @Override
    public void run() {
        this.view.renderer.setOverlayVisible(this.isVisible);
    }
}
