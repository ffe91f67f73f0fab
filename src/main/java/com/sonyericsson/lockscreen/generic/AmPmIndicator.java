package com.sonyericsson.lockscreen.generic;

import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvabex.sony.R;

/**
 * Class responsible for updating the AM/PM indicator with correct values,
 * picked from the android resources.
 */
class AmPmIndicator {
    private String amString;
    private String pmString;
    private TextView amPmView;

    /**
     * @param top View where the amPm textView is present.
     * @param typeface The typeface to use in the AM/PM indicator or <code>null</code> to use
     * the default value.
     */
    AmPmIndicator(View top, Typeface typeface) {
        amPmView = (TextView)top.findViewById(R.id.am_pm);
        // A null typeface leaves the view's typeface as it is.
        if (typeface != null) {
            amPmView.setTypeface(typeface);
        }
        amString = DateUtils.getAMPMString(java.util.Calendar.AM);
        pmString = DateUtils.getAMPMString(java.util.Calendar.PM);

        // Any system marker that is not "am" or "pm", ignoring case, is replaced with lowercase.
        // For example, "AM" is kept, while a translated marker shows as "am".
        if ( ! amString.equalsIgnoreCase("am")) amString="am";
        if ( ! pmString.equalsIgnoreCase("pm")) pmString="pm";

    }

    /**
     * Sets the AM/PM indicator.
     * @param isAm <code>true</code> to set AM, PM otherwise.
     */
    void setAmPm(boolean isAm) {
        // The caller passes whether the hour is AM; the visibility is set separately.
        amPmView.setText(isAm ? amString : pmString);
    }

    /**
     * Show or hide the AM/PM-indicator.
     * @param visible <code>true</code> to show the indicator,
     *   <code>false</code> to hide it.
     */
    void setAmPmVisible(boolean visible) {
        amPmView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
