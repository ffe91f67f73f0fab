/*
 * Static accessors for lock pattern display settings: stealth mode, minimum wired dots, maximum
 * retries and captcha wired dots. Each key comes from a string resource, and each read falls back
 * to a boolean or integer resource default, so a value that was never written reads as that
 * default.
 */
package group.pals.android.lib.ui.lockpattern.b;

import android.content.Context;

import com.zalvabex.sony.R;

public class a_2 extends b {
	/**
	 * Sets whether stealth mode is enabled.
	 */
	public static void a(Context ctx, boolean enabled) {
		// Stored under the same resource key that the one-argument a reads, so a later a(ctx)
		// returns enabled.
		e(ctx)
				.edit()
				.putBoolean(
						ctx.getString(R.string.alp_pkey_display_stealth_mode),
						enabled).commit();
	}

	/**
	 * Checks whether the stealth mode is enabled.
	 */
	public static boolean a(Context ctx) {
		return e(ctx)
				.getBoolean(
						ctx.getString(R.string.alp_pkey_display_stealth_mode),
						ctx.getResources().getBoolean(
								R.bool.alp_pkey_display_stealth_mode_default));
	}

	/**
	 * Returns minimum wired dots.
	 */
	public static int b(Context ctx) {
		return e(ctx).getInt(
				ctx.getString(R.string.alp_pkey_display_min_wired_dots),
				ctx.getResources().getInteger(
						R.integer.alp_pkey_display_min_wired_dots_default));
	}

	/**
	 * Returns maximum retries.
	 */
	public static int c(Context ctx) {
		return e(ctx).getInt(ctx.getString(R.string.alp_pkey_display_max_retry),
				ctx.getResources().getInteger(R.integer.alp_pkey_display_max_retry_default));
	}

	/**
	 * Returns wired dots of captcha.
	 */
	public static int d(Context ctx) {
		return e(ctx)
				.getInt(ctx.getString(R.string.alp_pkey_display_captcha_wired_dots),
						ctx.getResources().getInteger(R.integer.alp_pkey_display_captcha_wired_dots_default));
	}
}
