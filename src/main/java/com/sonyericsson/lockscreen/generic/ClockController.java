package com.sonyericsson.lockscreen.generic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvabex.sony.R;

import java.util.Calendar;

/**
 * Controller for the clock, updating it on time related intents and
 * setting the correct formatting.
 */
public class ClockController {

	private TextView timeView;

	private AmPmIndicator amPm;
	private TextView dateView;
	private ContentObserver settingsObserver;
	private static Typeface typeface = null;
	final Handler handler = new Handler();

	/**
	 * The receiver and the observer both end in updateTime(); the flags below keep each from being
	 * registered twice.
	 */
	private final BroadcastReceiver timeReceiver = new TimeChangeReceiver(this);

	private boolean registered = false;
	/**
	 * The current calendar being used. This should always be set to the current
	 * time.
	 */
	Calendar calendar;
	/**
	 * The current time format, either 24h or 12h format.
	 */
	String format;

	Context context;

	/**
	 * Constructor.
	 *
	 * @param top
	 *            View which contains a timeDisplay, amPm and a date view.
	 */
	public ClockController(ViewGroup top) {
		registered = false;
		context = top.getContext();
		timeView = (TextView)top.findViewById(R.id.timeDisplay);
		amPm = new AmPmIndicator(top, typeface);
		calendar = Calendar.getInstance();
		// "kk:mm" is the 24-hour form and "hh:mm" the 12-hour form. updateTime() compares against
		// "hh:mm" to decide whether AM/PM is shown.
		format = DateFormat.is24HourFormat(top.getContext()) ? "kk:mm" : "hh:mm";

		dateView = (TextView) top.findViewById(R.id.date);



		updateTime();
	}

	private String getDateFormat(){
		String result = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);

		// A null or empty system date format falls back to a string resource.
		if (TextUtils.isEmpty(result)){
			result = context.getString(R.string.abbrev_wday_month_day_no_year);
		}

		// The three numeric system formats are replaced with resource patterns; any other value is
		// used as it is.
		if ("yyyy-MM-dd".equals(result) || "MM-dd-yyyy".equals(result)){
			result=context.getString(R.string.abbrev_wday_abbrev_month_day_no_year);
		} else if ("dd-MM-yyyy".equals(result)){
			result=context.getString(R.string.abbrev_wday_day_abbrev_month_no_year);
		}


		return result;
	}

	/**
	 * Update the displayed time and date.
	 */
	public void updateTime() {
		// The calendar is reset to the current time on each call, so the text never shows a stale
		// time.
		calendar.setTimeInMillis(System.currentTimeMillis());
		CharSequence text;
		text = DateFormat.format(format, calendar);
		timeView.setText(text);
		amPm.setAmPm(calendar.get(Calendar.AM_PM) == Calendar.AM);
		// AM/PM is shown only in 12-hour format.
		amPm.setAmPmVisible(format.equals("hh:mm"));

		dateView.setText(DateFormat.format(getDateFormat(), calendar.getTime()));
	}

	/**
	 * Register for the appropriate intents to keep the clock updated, then
	 * update time.
	 *
	 * @param context
	 *            Context to register the receivers against.
	 */
	public void register(Context context) {
		// Repeated register() calls don't add the receiver twice.
		if (!registered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			context.registerReceiver(timeReceiver, filter);
			registered = true;
		}

		// The observer exists only while registered. Passing true also reports changes to URIs
		// below TIME_12_24.
		if (settingsObserver == null) {
			settingsObserver = new TimeFormatObserver(this);
			context.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.TIME_12_24),
				true, settingsObserver);
		}
		updateTime();
	}

	/**
	 * Unregister any time update intents.
	 *
	 * @param context
	 *            Context to unregister the receivers from.
	 */
	public void unregister(Context context) {
		// Each step checks its own flag, so unregister() without a prior register(), or a second
		// call, does nothing.
		if (registered) {
			context.unregisterReceiver(timeReceiver);
			registered = false;
		}
		if(settingsObserver != null) {
			context.getContentResolver().unregisterContentObserver(settingsObserver);
			settingsObserver = null;
		}
	}


}
