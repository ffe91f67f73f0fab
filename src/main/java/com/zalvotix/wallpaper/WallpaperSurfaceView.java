/*
 * Hosts a mode renderer in a GLSurfaceView. Most commands reach the renderer as small Runnables
 * passed to queueEvent, so the renderer's state changes run on the GL thread, not on the caller's
 * thread. Frames are drawn only on request, and each clock tick queues a RequestFrameTask. Drawing
 * through the view hierarchy happens only while the renderer reports a capture due. When that
 * drawing runs, the attached ImageView has its drawable cleared.
 */
package com.zalvotix.wallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.widget.ImageView;

import com.zalvotix.lockscreen.player.TickListener;
import com.zalvotix.lockscreen.player.UpdateTask;
import com.zalvotix.lockscreen.render.ModeSurfaceRenderer;
import com.zalvotix.lockscreen.render.PreferencesCurveState;
import com.zalvotix.lockscreen.render.StateHolder;
import com.zalvotix.lockscreen.util.Clock;
import com.zalvotix.lockscreen.util.ObjectPool;
import com.zalvotix.lockscreen.util.RealtimeClock;
import com.zalvotix.lockscreen.util.SimulatedClock;

public class WallpaperSurfaceView extends GLSurfaceView implements StateHolder, TickListener
{
	ModeSurfaceRenderer renderer; 
	private ObjectPool updateTaskPool;
	public static Bitmap defaultPhoto = null;
	public static float offsetX, offsetY;
	public static long startTime;
	private ImageView wallpaperView;

	public WallpaperSurfaceView(Context context) {
		super(context);
		// Uses OpenGL ES 2.0 with an 8-bit RGB config and no alpha, depth or stencil bits. The
		// holder's RGB_888 format matches this config.
		setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 0,0,0);
        getHolder().setFormat(PixelFormat.RGB_888);
        // Asks GLSurfaceView to keep the EGL context across onPause, so GL resources can outlive a
        // pause where the device allows it.
        this.setPreserveEGLContextOnPause(true);

        renderer = createRenderer(context, this);
        setRenderer(renderer);
        // The renderer draws only when a render is requested, not in a continuous loop.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
		updateTaskPool = new ObjectPool(UpdateTask.class, 50);
	}

	// Uses the injected time source when the sticky dependency broadcast is present.
	private Clock createProvider(TickListener tickListener) {
        Context context = getContext();
        IntentFilter filter = new IntentFilter("com.zalvabex.sony.intent.action.INJECT_DEPENDENCIES");
        // With a null receiver, registerReceiver registers nothing and only returns the current
        // sticky Intent for the filter, or null. A non-null result selects a SimulatedClock built
        // with the application context and this view as tick listener. A null result selects a
        // RealtimeClock.
        if (context.registerReceiver(null, filter, "com.zalvabex.sony.permission.INJECT_DEPENDENCIES", null) != null) {
            return new SimulatedClock(getContext().getApplicationContext(), tickListener);
        }
        return new RealtimeClock();
    }

	public ModeSurfaceRenderer createRenderer(Context context, GLSurfaceView view) {
        Log.i("surface", "createRenderer");
        // Two clocks are passed. One is the clock chosen by createProvider, and the other is a
        // stepped clock that moves only through advance.
        return new ModeSurfaceRenderer(context, view, createProvider(this), new PreferencesCurveState(context), new com.zalvotix.lockscreen.clock.SimulatedClock());
	}

	/**
	 * Runs on whatever thread delivers the tick, and only queues the frame request for the GL
	 * thread.
	 */
	@Override
	public void onTick() {
	    queueEvent(new RequestFrameTask(this));
    }

	public void setSpeed(final int speed) {
	    queueEvent(new SetSpeedTask(this, speed));
	}
	
	/**
	 * The x and y values are captured in a DragTask so the renderer sees them on the GL thread.
	 */
	public void drag(final int x, final int y) {
		queueEvent(new DragTask(this, x, y));
	}

	public void setVisible(final boolean isVisible) {
	    queueEvent(new SetVisibleTask(this, isVisible));
	}
	
	/**
	 * Runs GLSurfaceView's detach handling on demand, which ends its rendering thread, even though
	 * the view stays in its window.
	 */
	public void detach() {
		super.onDetachedFromWindow();
	}
	 
	public void pause() {
	    queueEvent(new PauseTask(this));
	}
	public void resume() {
		queueEvent(new ResumeTask(this));
	}
	
	/**
	 * Unlike pause, this calls the frame scheduler on the caller's thread instead of queueing a
	 * task.
	 */
	public void stopRendering(){
		Log.i("surface", "WallpaperSurfaceView.stopRendering");  
		renderer.getFrameScheduler().pause();
	}

	/**
	 * Calls resetCapture on the caller's thread, not through queueEvent.
	 */
	public void disposeRenderer(){
		renderer.resetCapture();
	}

	/**
	 * Child drawing is skipped unless the renderer reports a capture due. When it runs, the
	 * ImageView, if one is set, loses its drawable.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (renderer.isCaptureDue()) {
			super.dispatchDraw(canvas);
			if (wallpaperView != null) {
				wallpaperView.setImageDrawable(null);
			}
		}
	}

	/**
	 * Follows the same rule as dispatchDraw for the view's own draw pass: it draws only when a
	 * capture is due, then clears any attached ImageView.
	 */
	@Override
	public void draw(Canvas canvas) {
		if (renderer.isCaptureDue()) {
			super.draw(canvas);
			if (wallpaperView != null) {
				wallpaperView.setImageDrawable(null);
			}
		}
	}

	public void setPhoto(final Bitmap photo){
		queueEvent(new SetPhotoTask(this, photo));
	} 

	@Override
	public void setState(int newState){ 
		queueEvent(new SetStateTask(this, newState));
	}

	/**
	 * The ImageView cleared by draw and dispatchDraw. It may stay null, and then nothing is
	 * cleared.
	 */
	public void setWallpaperView(ImageView wallpaperView) {
		this.wallpaperView = wallpaperView;
	}
}
