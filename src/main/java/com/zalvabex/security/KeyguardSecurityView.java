/*
 * Full-screen FrameLayout that puts a pattern or PIN challenge over the lock screen when security
 * is on and reports the outcome through a SecurityCallback. show() picks the challenge from the
 * stored security type, inflates it into this view and runs showAnimator, and hide() runs the
 * reverse animator. Both animators last 350 ms, the same figure getUnlockDelay returns. The view
 * registers itself with LockscreenController when built and passes window focus to a
 * FocusListener. It reports every touch to an InteractCallback and rebuilds the challenge when the
 * locale or orientation changes.
 */
package com.zalvabex.security;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalvabex.common.FocusListener;
import com.zalvabex.common.FocusNotifier;
import com.zalvabex.common.InteractCallback;
import com.zalvabex.common.LayoutRes;
import com.zalvabex.common.LockscreenController;
import com.zalvabex.common.Logger;
import com.zalvabex.common.settings.SecurityPreferenceActivity;

public class KeyguardSecurityView extends FrameLayout implements FocusNotifier
{
	private static final String    TAG = KeyguardSecurityView.class.getSimpleName();
	private ValueAnimator          showAnimator;
	private ValueAnimator          hideAnimator;
	private Configuration          lastConfiguration;
	private FocusListener          focusListener;
	private InteractCallback       interactCallback;
	/**
	 * These two fields are package-private, so classes in this package, such as the listeners
	 * built with this view, can reach them.
	 */
	SecurityCallback resultCallback;
	View    contentView;

	public KeyguardSecurityView(final Context context)
	{
		super(context);

		initialize();
	}

	public KeyguardSecurityView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);

		initialize();
	}

	public KeyguardSecurityView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);

		initialize();
	}

	private void initialize()
	{
		createAnimators();
		// Every constructor path ends here, so each instance registers itself with
		// LockscreenController.
		LockscreenController.setSecurityView(this);
	}

	private void showPatternLock()
	{
		// Clearing first keeps a single challenge layout in the view when switching or rebuilding.
		removeAllViews();

		View view = inflate(getContext(), LayoutRes.alp_lock_pattern_activity, null);

		group.pals.android.lib.ui.lockpattern.a_2 lockHelper;

		lockHelper = new group.pals.android.lib.ui.lockpattern.a_2(this.getContext(), "PatternLock.compare_pattern",
				new PatternResultListener(this));
		lockHelper.a(true);

		lockHelper.a(view, null);

		addView(view);

		contentView = view;
	}

	private void showPinLock()
	{
		removeAllViews();

		View view = inflate(getContext(), LayoutRes.pincode_keyboard, null);

		com.elvishew.pincodelock.b controller = new com.elvishew.pincodelock.b((ViewGroup)view, null, 3);
		controller.a(new PinCodeResultListener(this));

		addView(view);

		contentView = view;
	}

	private void startShowAnimation()
	{
		// Both animators are cancelled before one starts, so a hide that interrupts a show, or the
		// reverse, never leaves two animators driving the view at once.
		showAnimator.cancel();
		hideAnimator.cancel();
		showAnimator.start();
	}

	private void startHideAnimation()
	{
		showAnimator.cancel();
		hideAnimator.cancel();
		hideAnimator.start();
	}

	private void createAnimators()
	{
		// Show runs from 0 to 0.92 and hide from 0.92 back to 0, each over 350 ms, and the
		// listeners are handed this view.
		showAnimator = ValueAnimator.ofFloat(0.0F, 0.92F);
		showAnimator.setDuration(350L);
		showAnimator.addListener(new ShowAnimatorListener(this));
		showAnimator.addUpdateListener(new ShowAnimatorUpdateListener(this));


		hideAnimator = ValueAnimator.ofFloat(0.92F, 0.0F);

		hideAnimator.setDuration(350L);
		hideAnimator.addListener(new HideAnimatorListener(this));
		hideAnimator.addUpdateListener(new HideAnimatorUpdateListener(this));
	}

	public void hide()
	{
		Logger.debug(TAG, "hide().");

		this.startHideAnimation();
	}

	@Override
	public void setFocusListener(final FocusListener listener)
	{
		this.focusListener = listener;
	}

	public void show(final SecurityCallback callback)
	{
		Logger.debug(TAG, "show(). OnSecurityResult=" + callback);

		// With security off, the callback passes at once and nothing is inflated or animated.
		if (!SecurityPreferenceActivity.isSecurityEnabled(getContext()))
		{
			callback.onSecurityPassed();
		}
		else
		{
			// 1: pattern lock, 2: PIN lock
			switch (SecurityPreferenceActivity.getSecurityType(getContext()))
			{
				case 1:
				{
					this.showPatternLock();
					break;
				}
				case 2:
				{
					this.showPinLock();
					break;
				}
				// An unknown type also passes at once and returns before resultCallback is stored
				// or any animation starts.
				default:
				{
					callback.onSecurityPassed();

					return;
				}
			}

			// The callback is stored only on the pattern and PIN paths.
			this.resultCallback = callback;
			this.startShowAnimation();
		}
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent event)
	{
		// Every touch that reaches this view counts as user interaction, before any child handles
		// it.
		if (interactCallback != null)
		{
			interactCallback.onUserInteraction();
		}

		return super.dispatchTouchEvent(event);
	}

	public int getUnlockDelay()
	{
		// 350 equals the animator duration. With security off no challenge is animated, so the
		// delay is 0.
		return SecurityPreferenceActivity.isSecurityEnabled(getContext()) ? 350 : 0;
	}

	@Override
	public boolean hasFocus()
	{
		// Focus means window focus here, whichever child holds view focus.
		return hasWindowFocus();
	}

	@Override
	protected void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Only a locale or orientation change rebuilds the challenge, since the inflated layout
		// can depend on both. Any other change just updates lastConfiguration.
		if (!lastConfiguration.locale.equals(newConfig.locale) || (lastConfiguration.orientation != newConfig.orientation))
		{
			if (getVisibility() == View.VISIBLE)
			{
				// A rebuild discards any pattern or PIN already entered. Unlike show(), an unknown
				// type does nothing here, and resultCallback is kept.
				switch (SecurityPreferenceActivity.getSecurityType(getContext()))
				{
					case 1:
					{
						this.showPatternLock();
						break;
					}
					case 2:
					{
						this.showPinLock();
						break;
					}
				}
			}
		}

		lastConfiguration = new Configuration(newConfig);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// A focused view that is detached sends a last false, so the listener is not left
		// believing it still has focus.
		if (focusListener != null && this.hasWindowFocus())
		{
			focusListener.onFocusChanged(false);
		}
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		// lastConfiguration is first set here, and onConfigurationChanged compares against it.
		lastConfiguration = new Configuration(getResources().getConfiguration());
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		// Consuming every touch keeps it from passing through to the lock screen below.
		return true;
	}

	@Override
	public void onWindowFocusChanged(final boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);

		if (focusListener != null)
		{
			focusListener.onFocusChanged(hasWindowFocus);
		}
	}

	public void setInteractCallback(final InteractCallback callback)
	{
		interactCallback = callback;
	}
}
