/*
 * Renders the lock screen background with OpenGL ES 2, drawing either an animated wave with a
 * curve layer or a bitmap overlay, then a particle layer on top. UI calls change layer state and
 * the colour tween speed, then ask the lazily made FrameScheduler for a frame. onDrawFrame
 * advances the tween by clock time and maps it through ParticleCurves into RenderParams.
 * onSurfaceCreated builds the projection, curves and layers that onSurfaceChanged and onDrawFrame
 * use. While capturing is set, frames are read into a static WallpaperSurfaceView bitmap along
 * with curve phases and colour time, which a later onSurfaceCreated restores instead of the saved
 * CurveState.
 */
package com.zalvotix.lockscreen.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.zalvotix.lockscreen.clock.Clock;
import com.zalvotix.lockscreen.gfx.camera.Camera2;
import com.zalvotix.lockscreen.gfx.mesh.Drawable2;
import com.zalvotix.lockscreen.gfx.pipeline.RenderState;
import com.zalvotix.lockscreen.gfx.pipeline.Texture;
import com.zalvotix.lockscreen.player.UpdateTask;
import com.zalvotix.lockscreen.effect.BitmapQuad;
import com.zalvotix.lockscreen.effect.ParticleSystem;
import com.zalvotix.lockscreen.effect.WaveQuad;
import com.zalvotix.lockscreen.shader.BackgroundProgram;
import com.zalvotix.lockscreen.shader.ParticleProgram;
import com.zalvotix.lockscreen.shader.TextureProgram;
import com.zalvotix.lockscreen.util.ImageUtils;
import com.zalvotix.wallpaper.WallpaperSurfaceView;
import com.zalvabex.sony.R;
import com.velnenor.lockscreen.unlock.view.UnlockingRelativeLayout;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.StringTokenizer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SurfaceRenderer implements GLSurfaceView.Renderer
{
  /**
   * When this and overlayReady are both true, onDrawFrame draws the bitmap overlay instead of the
   * wave and curve; onSurfaceCreated also skips making the TwistRenderer then.
   */
  protected boolean enabled;
  private TwistRenderer curveRenderer;
  private FrameScheduler scheduler;
  final GLSurfaceView glView;
  private ParticleSystem screenLayer;
  /**
   * Milliseconds since the scheduler's previous renderFrame call, passed to each layer's update.
   */
  private long frameTime;
  private WaveQuad wave;
  private BitmapQuad overlay;
  private int width;
  private Camera2 projection;
  private GlExtensions extensions;
  private ParticleCurves curves;
  private RenderParams renderParams;
  /**
   * Bitmap from setBitmap that arrived before the overlay existed; onSurfaceCreated hands it over
   * and clears it.
   */
  private Bitmap pendingBitmap;
  /**
   * RGBA read-back buffer of 4 bytes per pixel, sized in onSurfaceChanged; captureFrame needs it.
   */
  private ByteBuffer pixelBuffer;
  /**
   * framesDrawn only grows, and a ViewInvalidator is posted when it equals captureAfterFrames (3),
   * so that happens once.
   */
  private int framesDrawn = 0;
  private int captureAfterFrames = 3;
  private final Context context;
  /**
   * Set by CaptureTrigger and cleared only by resetCapture; every frame drawn while it is set is
   * captured.
   */
  boolean capturing = false;
  private boolean overlayReady = false;
  private boolean bitmapReady = false;
  private final com.zalvotix.lockscreen.util.Clock clock;
  /**
   * -1 marks that no frame has run yet, so the first onDrawFrame advances the tween by 0.
   */
  private long lastFrameTime = -1;
  private final CurveState curveState;
  /**
   * Colour timeline; its hour fraction drives ParticleCurves. onDrag and a stopped unlock task set
   * its speed to 100, and onShow, onHide and a running unlock task set it to 1.
   */
  final Clock colorTween;
  private int height;

  public SurfaceRenderer(Context context, GLSurfaceView glView, com.zalvotix.lockscreen.util.Clock clock, CurveState curveState, Clock time)
  {
    this.context = context;
    this.glView = glView;
    this.clock = clock;
    this.curveState = curveState;
    this.colorTween = time;
  }
  
  /**
   * A null layer is skipped. The frame-wide params go in first and update runs next, so the draw
   * data applied afterwards is the one this frame's update produced.
   */
  private void drawLayer(Drawable2 layer)
  {
    if (layer == null) {
      return;
    }
    RenderState state = layer.getState();
    state.applyFrame(renderParams);
    layer.update(frameTime);
    state.apply(layer.getDrawData());
    layer.draw();
  }

  /**
   * Reads the framebuffer into WallpaperSurfaceView.defaultPhoto, recycling the previous bitmap;
   * it relies on width, height and pixelBuffer from onSurfaceChanged.
   */
  private void captureFrame(GL10 gl) {
    Log.i("surface", "start capturing...");
    int n = width * height;
    gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);
    int[] pixels = new int[n];
    pixelBuffer.asIntBuffer().get(pixels);
    if (WallpaperSurfaceView.defaultPhoto != null) {
      WallpaperSurfaceView.defaultPhoto.recycle();
      WallpaperSurfaceView.defaultPhoto = null;
    }
    // RGB_565 cuts each channel to 5 or 6 bits. In the reversed copy below, with width 4 and
    // height 2 the start offset is 4 and the stride is -4, so bitmap row 0 takes pixels 4..7 and
    // row 1 takes pixels 0..3.
    WallpaperSurfaceView.defaultPhoto = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    // GL rows start at the bottom, so copy them in reverse order
    WallpaperSurfaceView.defaultPhoto.setPixels(pixels, n - width, -width, 0, 0, width, height);
    short[] data = new short[n];
    ShortBuffer buffer = ShortBuffer.wrap(data);
    WallpaperSurfaceView.defaultPhoto.copyPixelsToBuffer(buffer);
    // swap the red and blue parts of each RGB565 pixel
    for (int i = 0; i < n; i++)
    {
      short v = data[i];
      // Masking before shifting keeps the short's sign out of the result: 0xF800 becomes 0x001F,
      // 0x001F becomes 0xF800, and the middle 0x07E0 bits stay as they are.
      data[i] = (short)((v & 63488) >> 11 | ((v & 31) << 11 | v & 2016));
    }
    // copyPixelsToBuffer left the position at the end, so without the rewind copyPixelsFromBuffer
    // would start there.
    buffer.rewind();
    WallpaperSurfaceView.defaultPhoto.copyPixelsFromBuffer(buffer);
    Log.i("surface", "end capturing...");
  }
  
  /**
   * Splits the GL_EXTENSIONS string on whitespace into names; it needs a current GL context, as
   * onSurfaceCreated has.
   */
  public GlExtensions loadExtensions()
  {
    GlExtensions ex = new GlExtensions();
    StringTokenizer st = new StringTokenizer(GLES20.glGetString(GLES20.GL_EXTENSIONS));
    int count = st.countTokens();
    String[] names = new String[count];
    for (int i = 0; i < count; i++) {
      names[i] = st.nextToken();
    }
    ex.setExtensions(names);
    return ex;
  }
  
  public void updateCurve(float value) {
    if (this.curveRenderer != null) {
      this.curveRenderer.applyForce(value);
    }
    getFrameScheduler().scheduleNext();
  }
  
  /**
   * A drag makes the particle layer emit at (x, y) without gravity. The curve is kicked only when
   * the wave and curve path is the one onDrawFrame draws.
   */
  public void onDrag(float x, float y) {
    if (this.screenLayer != null) {
      this.screenLayer.setEmitting(true);
      this.screenLayer.setUseGravity(false);
      this.screenLayer.moveTo(x, y);
    }
    if ((!this.enabled) || (!this.overlayReady))
    {
      if (this.curveRenderer != null) {
        this.curveRenderer.kick(x, y);
      }
    }
    this.colorTween.setSpeed(100.0F);
    // onShow and clearCache leave the loop paused; a drag starts it again.
    getFrameScheduler().resume();
    // resume may already have posted a request; scheduleNext replaces it with one spaced by the
    // frame budget.
    getFrameScheduler().scheduleNext();
  }

  /**
   * Before onSurfaceCreated has made the overlay, the bitmap is kept as pending and handed over
   * there; it shows either way, unless setOverlayVisible(false) follows.
   */
  public void setBitmap(Bitmap bitmap)
  {
    this.pendingBitmap = bitmap;
    // With the overlay present the bitmap goes straight to it. With a null bitmap neither branch
    // runs, overlayReady keeps its value and pendingBitmap ends null.
    if ((this.overlay != null) && (this.pendingBitmap != null))
    {
      this.overlay.setBitmap(this.pendingBitmap);
      this.overlayReady = true;
      this.pendingBitmap = null;
    }
    else if (bitmap != null)
    {
      this.overlayReady = true;
    }
    // Set even for a null bitmap; until it is set, the overlay path in onDrawFrame only clears to
    // black.
    this.bitmapReady = true;
    getFrameScheduler().scheduleNext();
  }

  public void onUnlockEvent(UpdateTask task)
  {
    if (this.curveRenderer != null) {
      // onTouch gets the task's speed and whether the task has stopped.
      this.curveRenderer.onTouch(task.getSpeed(), !task.isRunning());
    }
    if (task.isRunning())
      this.colorTween.setSpeed(1.0F);
    else
      this.colorTween.setSpeed(100.0F);
    getFrameScheduler().scheduleNext();
  }

  public void setOverlayVisible(boolean visible)
  {
    this.overlayReady = visible;
    // requestFrame, unlike scheduleNext, also gets a frame through while the scheduler is paused.
    getFrameScheduler().requestFrame();
  }

  public FrameScheduler getFrameScheduler()
  {
    // Made on first use at 30 fps, which gives scheduleNext a 33 ms budget.
    if (this.scheduler == null) {
      this.scheduler = new ParticleFrameLoop(30, this.glView);
    }
    return this.scheduler;
  }

  public void onHide()
  {
    if (this.screenLayer != null) {
      this.screenLayer.setEmitting(false);
    }
    this.colorTween.setSpeed(1.0F);
    getFrameScheduler().scheduleNext();
  }

  public void onShow()
  {
    if (this.screenLayer != null) {
      this.screenLayer.setUseGravity(true);
    }
    this.colorTween.setSpeed(1.0F);
    getFrameScheduler().scheduleNext();
    // In background mode 1, a capture starts after the unlock animation's duration.
    if (com.zalvabex.common.settings.SettingsStore.getBackgroundMode(this.context) == 1) {
      this.glView.postDelayed(new CaptureTrigger(this), UnlockingRelativeLayout.animationDuration);
    }
  }

  public boolean isCaptureDue() {
    return this.framesDrawn >= this.captureAfterFrames;
  }

  public void resetCapture() {
    this.capturing = false;
  }

  public void onDrawFrame(GL10 gl)
  {
    if (this.curveRenderer != null) {
      this.curveRenderer.setEnabled(true);
    }
    // renderFrame also posts the next request, so each drawn frame keeps the loop going.
    this.frameTime = getFrameScheduler().renderFrame();
    if (this.lastFrameTime < 0L) {
      this.lastFrameTime = this.clock.currentTime();
    }
    long now = this.clock.currentTime();
    // Example: clock readings of 1000 then 1016 advance the tween by 16.
    long delta = now - this.lastFrameTime;
    this.lastFrameTime = now;
    this.colorTween.advance(delta);
    this.curves.setProgress(this.colorTween.getHourFraction());
    this.renderParams.baseLayer = this.curves.getCurveA();
    this.renderParams.particleLayer = this.curves.getCurveB();
    this.renderParams.curveLayer = this.curves.getCurveC();
    this.renderParams.finalLayer = this.curves.getCurveK();
    this.renderParams.tintLayer = this.curves.getCurveH();
    this.renderParams.glowLayer = this.curves.getCurveG();
    this.projection.clear();
    this.projection.applyTo(this.renderParams);
    // Wave and curve are drawn unless the overlay is both enabled and ready; an enabled, ready
    // overlay with no bitmap yet or no overlay object gives a black frame.
    if ((!this.enabled) || (!this.overlayReady)) {
      drawLayer(this.wave);
      if (this.curveRenderer != null) {
        this.curveRenderer.update(this.frameTime);
        this.curveRenderer.draw();
      }
    } else if ((this.bitmapReady) && (this.overlay != null))
    {
      drawLayer(this.overlay);
    } else {
      GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    ++framesDrawn;
    if (framesDrawn == captureAfterFrames)
      this.glView.post(new ViewInvalidator(this));
    // The capture comes before the particle layer is drawn, so particles are left out of it. Phase
    // Y is stored as offsetX and phase X as offsetY, and onSurfaceCreated reads them back
    // crosswise, so each phase returns to its own setter.
    if (capturing) {
      captureFrame(gl);
      if (curveRenderer != null) {
        WallpaperSurfaceView.offsetX = (float)this.curveRenderer.getPhaseY();
        WallpaperSurfaceView.offsetY = (float)this.curveRenderer.getPhaseX();
      }
      WallpaperSurfaceView.startTime = colorTween.getTime();
    }
    drawLayer(screenLayer);
  }
  
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    // The buffer is rebuilt only on a size change, for example 8,294,400 bytes at 1080 by 1920;
    // native order lets asIntBuffer in captureFrame read ints in platform order.
    if ((this.width != width) || (this.height != height)) {
      this.width = width;
      this.height = height;
      if (pixelBuffer != null)
        pixelBuffer.clear();
      pixelBuffer = ByteBuffer.allocateDirect(this.width * this.height * 4);
      pixelBuffer.order(ByteOrder.nativeOrder());
    }
    Log.i("surface", "onSurfaceChanged, gl10 = " + gl);
    // Needs the projection, wave, particles and overlay made in onSurfaceCreated.
    this.projection.setViewport(width, height);
    if (this.curveRenderer != null) {
      this.curveRenderer.setSize(width, height);
    }
    this.wave.updateVertices(width, height);
    this.screenLayer.onViewportChanged(width, height);
    this.overlay.resize(width, height);
    getFrameScheduler().scheduleNext();
    getFrameScheduler().setAutoRender(true);
  }
  
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    this.curveState.load();
    boolean defaultImage = WallpaperSurfaceView.defaultPhoto == null;
    // A captured photo wins over saved state: the phases and colour time from the last capture are
    // used, and otherwise the CurveState values are.
    long color = defaultImage ? this.curveState.getColorTime() : WallpaperSurfaceView.startTime;
    float left = defaultImage ? this.curveState.getCurveLeft() : WallpaperSurfaceView.offsetY;
    float right = defaultImage ? this.curveState.getCurveRight() : WallpaperSurfaceView.offsetX;
    Log.i("surface", "onSurfaceCreated, cleared = " + defaultImage + ", left = " + left + ", right = " + right + ", color = " + color);
    this.projection = new Camera2();
    this.projection.setFieldOfView(180.0f);
    this.projection.clear();
    this.extensions = loadExtensions();
    this.colorTween.setTime(color);
    // Ties the tween's skipNextStep to the scheduler's pause and resume.
    getFrameScheduler().addListener(new ScheduleListener(this));
    this.renderParams = new RenderParams();

    Bitmap colorMap = ImageUtils.loadBitmap(this.context, R.drawable.colors2a);
    Bitmap pointMap = ImageUtils.loadBitmap(this.context, R.drawable.particle);
    this.curves = new ParticleCurves(colorMap);

    // TwistRenderer is made only if the wave path is active now; otherwise curveRenderer keeps its
    // earlier value, possibly null, and the null checks elsewhere skip it.
    if ((!this.enabled) || (!this.overlayReady)) {
      this.curveRenderer = new TwistRenderer();
      this.curveRenderer.setPhaseX(left);
      this.curveRenderer.setPhaseY(right);
      this.curveRenderer.setSource(this.curves);
      this.curveRenderer.init();
      getFrameScheduler().addFrameSource(this.curveRenderer);
    }

    RenderState bg = new RenderState(new BackgroundProgram(), new Texture(colorMap));
    WaveQuad wave = new WaveQuad(this.projection, this.curves);
    wave.setState(bg);
    this.wave = wave;

    // The particle system and its program get the same half-float flag from the extension list.
    this.screenLayer = new ParticleSystem(this.projection, this.extensions.supportsHalfFloatVertices(), this.curves);
    RenderState points = new RenderState(new ParticleProgram(this.extensions.supportsHalfFloatVertices()), new Texture(pointMap));
    points.setBlendEnabled(true);
    // GL_SRC_ALPHA with GL_ONE adds each particle's colour, scaled by its alpha, onto what is
    // already drawn.
    points.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
    this.screenLayer.setState(points);
    getFrameScheduler().addFrameSource(this.screenLayer);

    BitmapQuad base = new BitmapQuad(this.projection);
    // The overlay starts with a solid placeholder texture and no blending, then gets any pending
    // bitmap.
    RenderState img = new RenderState(new TextureProgram(), new Texture(ImageUtils.createSolidBitmap(255)));
    img.setBlendEnabled(false);
    base.setState(img);
    base.setBitmap(this.pendingBitmap);
    this.pendingBitmap = null;
    this.overlay = base;
  }
}
