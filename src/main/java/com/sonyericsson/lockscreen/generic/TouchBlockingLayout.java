/*
 * Layout whose setTouchEnabled hides the child with id non_touch_view when touch is enabled and
 * shows it when touch is disabled.
 */
package com.sonyericsson.lockscreen.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalvabex.sony.R;
import com.velnenor.lockscreen.TouchGate;
import com.velnenor.lockscreen.blinds.BlindsLayout;

public class TouchBlockingLayout extends BlindsLayout implements TouchGate {
    private View nonTouchView;

    public TouchBlockingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view is looked up both after inflation and on attach, so the reference is set
        // whichever happens first.
        nonTouchView = findViewById(R.id.non_touch_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nonTouchView = findViewById(R.id.non_touch_view);
    }

    @Override
    public void setTouchEnabled(boolean enable) {
        // Before either lookup, or if no such child exists, this call does nothing.
        if (nonTouchView != null) {
            nonTouchView.setVisibility(enable ? View.GONE : View.VISIBLE);
        }
    }
}
