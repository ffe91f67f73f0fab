/*
 * Builds and runs the lock screen's root view. setupView inflates the layout and wires up the top
 * slider, the side icons, the widget slider, the clock, the music controls, the hint presenter,
 * the telephony listener and the wallpaper observer. onUnlockShown, onActivityPaused and onDestroy
 * each hold the write side of stateLock. They use clockRegistered and destroyed so the clock is
 * registered at most once per cycle and never after teardown. Side-icon launches go through
 * handleIntent and the main unlock through onExit; both ask UnlockManager to unlock and pass a
 * callback that later restores or resets the view.
 */
package com.sonyericsson.lockscreen.lockview;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvabex.common.CommonSettings;
import com.zalvabex.common.UnlockManager;
import com.zalvabex.common.text.TextShadow;
import com.zalvabex.sony.R;
import com.sonyericsson.lockscreen.generic.BackgroundImageLayout;
import com.sonyericsson.lockscreen.generic.ClockController;
import com.sonyericsson.lockscreen.generic.IntentListener;
import com.sonyericsson.lockscreen.generic.SliderDimensions;
import com.sonyericsson.lockscreen.util.CallbackScheduler;
import com.sonyericsson.lockscreen.util.DisplayUtil;
import com.sonyericsson.lockscreen.util.ElapsedClock;
import com.sonyericsson.lockscreen.util.LockscreenStateStore;
import com.velnenor.lockscreen.TouchGate;
import com.velnenor.lockscreen.TransitionListener;
import com.velnenor.lockscreen.blinds.BlindsSuppressor;
import com.velnenor.lockscreen.topslider.CameraIcons;
import com.velnenor.lockscreen.topslider.HorizontalWidgetSlider;
import com.velnenor.lockscreen.topslider.IconTouchStrategy;
import com.velnenor.lockscreen.topslider.TopSlider;
import com.velnenor.lockscreen.topslider.TopSliderSettings;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LockScreenView extends BackgroundImageLayout implements CallbackScheduler, ScreenOffClock,
		IntentListener, TransitionListener {
	private ClockController clockHelper;
	private LockscreenStateStore stateStore;
	private boolean destroyed;
	private TextView ownerView;
	/**
	 * Static, so all instances share it; each setupView overwrites it with the default carrier
	 * string.
	 */
	private static CharSequence carrierText;
	private TextView carrierView;
	private TelephonyManager telephonyManager;
	private PhoneStateListener phoneStateListener;
	private TextView screenLockMessage;
	private PowerManager powerManager;
	/**
	 * Read once from the configuration in setupView; onLayout checks the real width and height
	 * against it.
	 */
	private boolean portrait = true;
	private long lastTouchTime;
	private float downX, downY;
	/**
	 * Running Manhattan distance in pixels across ACTION_MOVE events, cleared in
	 * onInterceptTouchEvent once the threshold and time rules are met.
	 */
	private long swipeDistance = 0;
	/**
	 * 100 dp converted to pixels at setup.
	 */
	private long swipeThreshold;
	private boolean landscapeSupported = false;
	private CommonSettings commonSettings;
	/**
	 * True while clockHelper is registered; only onUnlockShown sets it and only resetLockState
	 * clears it.
	 */
	private boolean clockRegistered;
	private UnlockHintController hintPresenter;
	private boolean cameraLaunched = false;
	private PackageManager packageManager;
	private ViewGroup musicControls;
	private com.sonyericsson.lockscreen.generic.MusicControlsController musicControlsHelper;
	private ViewGroup clockAndDate;
	private ContentObserver wallpaperObserver;
	TouchGate touchController;
	com.velnenor.lockscreen.LockScreenView lockController;
	private final ElapsedClock elapsedClock = new ElapsedClock();
	/**
	 * Captured when the instance is created; getTimeSinceScreenOffInMs measures from it.
	 */
	private long screenOffTime = elapsedClock.getElapsedRealtime();
	private BlindsSuppressor blindsSuppressor;
	private Context context;
	private HorizontalWidgetSlider widgetSlider;
	private final TopSliderSettings topSliderSettings;
	private TopSlider topSlider;
	/**
	 * The constructor points this at the view itself; onDestroy uses it to drop a pending
	 * hideRunnable.
	 */
	private volatile CallbackScheduler cameraRunnablePoster;
	private CameraIcons cameraIcons;
	private Runnable hideRunnable;
	public IconTouchStrategy rightIconTouchStrategy;
	public IconTouchStrategy leftIconTouchStrategy;
	WidgetSliderListener activeWidgetHandler;
	/**
	 * The write lock serializes the lifecycle callbacks that touch clockRegistered, destroyed and
	 * the helpers nulled in onDestroy.
	 */
	private ReadWriteLock stateLock;

	public LockScreenView(final Context context, CommonSettings commonSettings, TouchGate touchController,
			com.velnenor.lockscreen.LockScreenView coreLockScreenView, BlindsSuppressor blindsSuppressor) {
		super(context);
		this.commonSettings = commonSettings;
		this.touchController = touchController;

		lockController = coreLockScreenView;
		this.blindsSuppressor = blindsSuppressor;
		this.context = context;
		// Must be set before setupView, because createTouchStrategy hands it to every slide
		// handler.
		topSliderSettings = new SliderDimensions(context.getResources().getDisplayMetrics());
		cameraIcons = new CameraIcons(context);
		setCameraRunnablePoster(this);
		hideRunnable = new HintTimeoutTask(this);
		setupView(context);
		setClipChildren(false);
		setClipToPadding(false);
	}

	/**
	 * Returns null when component is empty, has no "package/class" pair, or resolves to no
	 * activity, and also when that activity has no icon. Otherwise it draws the first match's icon
	 * into a new bitmap the size of camera_icon.
	 */
	private Drawable loadActivityIcon(String component, boolean highlighted) {
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}
		Drawable icon = null;
		if (!TextUtils.isEmpty(component)) {
			String[] split = component.split("/");
			if (split.length >= 2) {
				Intent showIntent = new Intent();
				showIntent.setComponent(new ComponentName(split[0], split[1]));
				List<ResolveInfo> apps = packageManager.queryIntentActivities(showIntent, 0);
				if (apps.size() > 0) {
					Drawable appIcon = apps.get(0).activityInfo.loadIcon(packageManager);
					if (appIcon != null) {
						// The app icon is scaled down and centered on a canvas the size of the camera icon
						Bitmap cameraIconSrc = ((BitmapDrawable) getResources().getDrawable(R.drawable.camera_icon))
								.getBitmap();
						int iconWidth = cameraIconSrc.getWidth();
						int iconHeight = cameraIconSrc.getHeight();
						// The target box is the camera icon divided by 2.2 on each side; a 110x110
						// camera icon gives a 50x50 box.
						int staticIconWidth = (int) ((float) cameraIconSrc.getWidth() / 2.2f);
						int staticIconHeight = (int) ((float) cameraIconSrc.getHeight() / 2.2f);
						if (appIcon instanceof BitmapDrawable) {
							Bitmap src = ((BitmapDrawable) appIcon).getBitmap();
							// Keeps the source aspect ratio by shrinking one side of the box. A
							// 96x48 bitmap (ratio 2 > 1) in a 50x50 box becomes 50x25. Icons that
							// are not bitmaps fill the whole box.
							if (((float) src.getWidth() / (float) src.getHeight()) > ((float) staticIconWidth / (float) staticIconHeight)) {
								staticIconHeight = (int) ((float) (src.getHeight() * staticIconWidth) / (float) src
										.getWidth());
							} else {
								staticIconWidth = (int) ((float) (src.getWidth() * staticIconHeight) / (float) src
										.getHeight());
							}
						}
						Bitmap bmp = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(bmp);
						// Centres the box in the canvas; for a 110x110 canvas and a 50x25 box the
						// bounds are (30, 42, 80, 67).
						appIcon.setBounds((iconWidth - staticIconWidth) / 2, (iconHeight - staticIconHeight) / 2,
								(iconWidth + staticIconWidth) / 2, (iconHeight + staticIconHeight) / 2);
						appIcon.draw(canvas);
						icon = new BitmapDrawable(bmp);
					}
				}
			}
		}
		return icon;
	}

	/**
	 * Picks the icon by the side's configured action: 0 music, 1 camera, 2 the component's own
	 * icon. Any other value gives null. For actions 0 and 1, highlighted selects the glow variant.
	 */
	private Drawable getSideDrawable(boolean left, boolean highlighted) {
		Drawable result = null;
		switch (left ? com.zalvabex.sony.settings.SliderSettings.getLeftAction(context)
				: com.zalvabex.sony.settings.SliderSettings.getRightAction(context)) {
		case 0:
			result = getResources().getDrawable(highlighted ? R.drawable.music_glow_icon : R.drawable.music_icon);
			break;
		case 1:
			result = getResources().getDrawable(highlighted ? R.drawable.camera_glow_icon : R.drawable.camera_icon);
			break;
		case 2:
			String component = left ? com.zalvabex.sony.settings.SliderSettings.getLeftComponent(context)
					: com.zalvabex.sony.settings.SliderSettings.getRightComponent(context);
			result = loadActivityIcon(component, highlighted);
			break;
		}
		return result;
	}

	/**
	 * Builds the handler for the side's action: 0 gives a WidgetSlideHandler, 1 a
	 * LaunchSlideHandler for the still-image camera, and 2 a LaunchSlideHandler for the
	 * component's main activity. Other values return null. It reads topSlider, clockAndDate,
	 * musicControls and widgetSlider, so setupView must have assigned them first.
	 */
	private BaseSliderHandler createTouchStrategy(boolean left) {
		BaseSliderHandler result = null;
		Intent intent = null;
		switch (left ? com.zalvabex.sony.settings.SliderSettings.getLeftAction(context)
				: com.zalvabex.sony.settings.SliderSettings.getRightAction(context)) {
		case 0:
			result = new WidgetSlideHandler(topSlider.getBackplate(), topSlider.getLeftIcon(),
					topSlider.getRightIcon(), clockAndDate, musicControls, topSliderSettings, widgetSlider,
					blindsSuppressor);
			result.setDirection(left ? 1 : -1);
			break;
		case 1:
			intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			result = new LaunchSlideHandler(topSlider.getBackplate(), topSlider.getLeftIcon(), topSlider.getRightIcon(),
					clockAndDate, musicControls, topSliderSettings, widgetSlider, blindsSuppressor, this, intent);
			break;
		case 2:
			String component = left ? com.zalvabex.sony.settings.SliderSettings.getLeftComponent(context)
					: com.zalvabex.sony.settings.SliderSettings.getRightComponent(context);
			// With an empty component the intent stays null, and the handler is still built with
			// it.
			if (!TextUtils.isEmpty(component)) {
				String[] split = component.split("/");
				intent = new Intent(Intent.ACTION_MAIN);
				intent.setClassName(split[0], split[1]);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			result = new LaunchSlideHandler(topSlider.getBackplate(), topSlider.getLeftIcon(), topSlider.getRightIcon(),
					clockAndDate, musicControls, topSliderSettings, widgetSlider, blindsSuppressor, this, intent);
			break;
		}
		if (result != null) {
			// Left handlers get direction 1 and right handlers -1.
			result.setDirection(left ? 1 : -1);
		}
		return result;
	}

	/**
	 * Needs the inflated layout and stateStore, so it runs late in setupView.
	 */
	private void initHintPresenter() {
		View hintContainer = findViewById(R.id.hint);
		View background = findViewById(R.id.background_image);
		UnlockHintController presenter = new UnlockHintController(context, new ResourceUnlockThreshold(getResources()),
				hintContainer, background, stateStore);
		setHintPresenter(presenter);
		presenter.updateHintVisibility();
	}

	/**
	 * Clearing clockRegistered lets the next onUnlockShown register the clock again.
	 */
	final void resetLockState() {
		clockHelper.unregister(getContext());
		clockRegistered = false;
	}

	private void setHintPresenter(UnlockHintController presenter) {
		hintPresenter = presenter;
	}

	private void setScreenLockedVisibility(int visibility) {
		if (screenLockMessage != null) {
			screenLockMessage.setVisibility(visibility);
		}
	}

	private void setupView(Context context) {
		// For example, 100 dp is 300 px on a screen with density 3.0.
		swipeThreshold = (long) DisplayUtil.dipToPixels(context, 100.0f);
		// Created before initHintPresenter, which passes it to the presenter.
		stateStore = new LockscreenStateStore(context);
		// Inflation must come before every findViewById below.
		inflate(context, R.layout.main, this);
		powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
		stateLock = new ReentrantReadWriteLock();
		portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		landscapeSupported = getResources().getBoolean(R.bool.config_landscapeSupport);
		ownerView = (TextView) findViewById(R.id.owner);
		carrierText = getContext().getText(R.string.lockscreen_carrier_default);
		carrierView = (TextView) findViewById(R.id.carrier);
		phoneStateListener = new ServiceStateListener(this);
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Subscribes to service-state updates; onDestroy unsubscribes with LISTEN_NONE.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
		screenLockMessage = (TextView) findViewById(R.id.screenLockMsg);
		clockAndDate = (ViewGroup) findViewById(R.id.clock_and_date);
		musicControls = (ViewGroup) findViewById(R.id.music_controls);
		clockHelper = new ClockController(clockAndDate);
		// Sets the shared shadow parameters first, then applies them to the time, AM/PM and date
		// views.
		TextShadow.setShadow(getResources().getInteger(R.integer.clock_text_shadow_radius),
				getResources().getInteger(R.integer.clock_text_shadow_dx),
				getResources().getInteger(R.integer.clock_text_shadow_dy));
		TextShadow.applyShadow(clockAndDate, R.id.timeDisplay, 1);
		TextShadow.applyShadow(clockAndDate, R.id.am_pm, 2);
		TextShadow.applyShadow(clockAndDate, R.id.date, 100);
		widgetSlider = (HorizontalWidgetSlider) findViewById(R.id.horizontal_widget_slider);
		widgetSlider.setVisibility(com.zalvabex.sony.settings.SliderSettings.isTopSliderEnabled(context)
				? View.VISIBLE : View.GONE);
		widgetSlider.setTouchEnabled(false);
		widgetSlider.setContainer((LinearLayout) findViewById(R.id.horizontal_widget_slider_layout));

		// When the left action is not music and the right action is music, the music controls come
		// to the front and the slider starts on widget 0 with direction -1. In every other case,
		// widget 1 is active.
		if (com.zalvabex.sony.settings.SliderSettings.getLeftAction(context) != 0
				&& com.zalvabex.sony.settings.SliderSettings.getRightAction(context) == 0) {
			musicControls.bringToFront();
			widgetSlider.setActiveWidget(0);
			widgetSlider.setCurrentDirection(-1);
		} else {
			widgetSlider.setActiveWidget(1);
		}
		// Attached only after widgetSlider has its visibility, container and active widget set.
		lockController.attach(this, widgetSlider);
		topSlider = (TopSlider) findViewById(R.id.top_slider);
		topSlider.setVisibility(com.zalvabex.sony.settings.SliderSettings.isTopSliderEnabled(context)
				? View.VISIBLE : View.GONE);
		topSlider.setTopSliderSettings(topSliderSettings);
		topSlider.getLeftIcon().setIcons(getSideDrawable(true, false), getSideDrawable(true, true));
		topSlider.getRightIcon().setIcons(getSideDrawable(false, false), getSideDrawable(false, true));
		// Built after both icon sets are in place; each side's strategy is stored in a public
		// field and installed on its icon.
		leftIconTouchStrategy = createTouchStrategy(true);
		topSlider.getLeftIcon().setIconTouchStrategy(leftIconTouchStrategy);
		rightIconTouchStrategy = createTouchStrategy(false);
		topSlider.getRightIcon().setIconTouchStrategy(rightIconTouchStrategy);
		// One listener takes the widget, animator and backplate events from both sliders. It is
		// shared with the music controls helper, and CameraLaunchCallback closes it with
		// resetToClosed.
		activeWidgetHandler = new WidgetSliderListener(topSlider.getBackplate(), topSlider.getLeftIcon(),
				topSlider.getRightIcon(), widgetSlider, clockAndDate, blindsSuppressor, this, this);
		widgetSlider.setActiveWidgetListener(activeWidgetHandler);
		topSlider.getBackplate().setAnimatorListener(activeWidgetHandler);
		topSlider.getBackplate().setBackplateListener(activeWidgetHandler);
		widgetSlider.setAnimatorListener(activeWidgetHandler);
		musicControlsHelper = new com.sonyericsson.lockscreen.generic.MusicControlsController(musicControls,
				activeWidgetHandler);
		// Runs late because it needs the inflated hint and background views and stateStore.
		initHintPresenter();
		// Passes a null Handler; setWallpaperObserver registers this observer.
		setWallpaperObserver(new WallpaperObserver(this, null));
	}

	@Override
	public void onUnlockShown() {
		// Does nothing while the screen is off.
		if (powerManager.isScreenOn()) {
			stateLock.writeLock().lock();
			try {
				super.onUnlockShown();
				// Registers the clock only if it is not already registered and onDestroy has not
				// run.
				if (!clockRegistered) {
					if (!destroyed) {
						clockHelper.register(getContext());
						clockRegistered = true;
					}
				}
				lockController.onShow();
				ownerView.setSelected(true);
			} finally {
				stateLock.writeLock().unlock();
			}
		}
	}

	@Override
	public void handleIntent(Intent intent) {
		// A null intent is ignored. Otherwise the spinner and disabled touch stay in place until
		// CameraLaunchCallback.onFinished undoes both.
		if (intent != null) {
			findViewById(R.id.camera_start_progress).setVisibility(View.VISIBLE);
			touchController.setTouchEnabled(false);
			UnlockManager.getInstance().requestUnlock(true, new CameraLaunchCallback(this, intent));
		}
	}

	@Override
	public void onActivityPaused() {
		stateLock.writeLock().lock();
		try {
			super.onActivityPaused();
			// Unregisters the clock on pause, so the next onUnlockShown registers it again.
			if (clockRegistered) {
				if (!destroyed) {
					resetLockState();
				}
			}
			lockController.clearCache();
		} finally {
			stateLock.writeLock().unlock();
		}
	}

	@Override
	public void onDestroy() {
		// onHide is called before the lock is taken.
		lockController.onHide();
		stateLock.writeLock().lock();
		// Drops a pending HintTimeoutTask so it cannot reset state after teardown.
		cameraRunnablePoster.removeCallbacks(hideRunnable);
		try {
			// Unregisters while clockHelper is still non-null; it is set to null a few lines
			// below.
			if (clockRegistered) {
				resetLockState();
			}
			super.onDestroy();
			// From here on, onUnlockShown and onActivityPaused skip their clock work.
			destroyed = true;
			musicControlsHelper.release(getContext());
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			// A null observer unregisters the current one and clears the field.
			setWallpaperObserver(null);
			musicControlsHelper = null;
			clockHelper = null;
			telephonyManager = null;
			phoneStateListener = null;
		} finally {
			stateLock.writeLock().unlock();
		}
	}

	@Override
	public void onActivityResumed() {
		// Must run before onDestroy, which sets musicControlsHelper to null.
		musicControlsHelper.onResume(getContext());
	}

	@Override
	public void onActivityStopped() {
		musicControlsHelper.onPause(getContext());
	}

	@Override
	public long getTimeSinceScreenOffInMs() {
		// For example, now = 50000 ms and screenOffTime = 20000 ms return 30000.
		long nowElapsedRealtime = elapsedClock.getElapsedRealtime();
		return nowElapsedRealtime - screenOffTime;
	}

	@Override
	public void onExit() {
		// The count goes up before the unlock request, even when no UnlockManager instance exists.
		hintPresenter.incrementUnlockCount();
		if (UnlockManager.getInstance() != null) {
			UnlockManager.getInstance().requestUnlock(true, new UnlockCallback(this));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Adds the x and y distance moved since the last event; moving 30 px across and 40 px
			// down adds 70.
			swipeDistance = (long) (swipeDistance + (Math.abs(ev.getX() - downX) + Math.abs(ev.getY() - downY)));
			downX = ev.getX();
			downY = ev.getY();
			long now = System.currentTimeMillis();
			// Clears the tally only when it has reached swipeThreshold and more than 1000 ms have
			// passed since the last clear; otherwise it keeps growing.
			if ((now - lastTouchTime > 1000f) && (swipeDistance >= swipeThreshold)) {
				swipeDistance = 0;
				lastTouchTime = now;
			}
			break;
		}

		// Never intercepts on its own; the result always comes from the superclass.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = getWidth();
		int height = getHeight();
		// A portrait view measured 1280x720 (wider than tall), or a landscape one that is taller
		// than wide, skips layout until a matching size arrives.
		boolean portraitMatch = (portrait && width > height);
		boolean landscapeMatch = (!portrait && width < height);
		if (portraitMatch || landscapeMatch) {
			// Skip layout while the size does not fit the expected orientation
		} else {
			super.onLayout(changed, left, top, right, bottom);
		}
	}

	public void setCameraRunnablePoster(CallbackScheduler cameraRunnablePoster) {
		this.cameraRunnablePoster = cameraRunnablePoster;
	}

	void setWallpaperObserver(ContentObserver observer) {
		// Passing the current observer does nothing. Otherwise the old observer is unregistered
		// before the new one is stored and registered.
		if (wallpaperObserver != observer) {
			ContentResolver cr = getContext().getContentResolver();
			if (wallpaperObserver != null) {
				cr.unregisterContentObserver(wallpaperObserver);
			}
			wallpaperObserver = observer;
			if (wallpaperObserver != null) {
				com.sonyericsson.lockscreen.observer.SettingsObserverRegistrar.registerWallpaperObserver(cr,
						wallpaperObserver);
			}
		}
	}
}
