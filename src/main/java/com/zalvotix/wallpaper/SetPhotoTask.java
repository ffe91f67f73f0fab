/*
 * Carries a bitmap to the GL thread and hands it to the renderer through setBitmap. It is queued
 * by setPhoto.
 */
package com.zalvotix.wallpaper;

import android.graphics.Bitmap;

class SetPhotoTask implements Runnable {
    final WallpaperSurfaceView view;
    private final Bitmap photo;

    SetPhotoTask(WallpaperSurfaceView wallpaperSurfaceView, Bitmap bitmap) {
        this.view = wallpaperSurfaceView;
        this.photo = bitmap;
    }

    @Override
    public void run() {
        this.view.renderer.setBitmap(this.photo);
    }
}
