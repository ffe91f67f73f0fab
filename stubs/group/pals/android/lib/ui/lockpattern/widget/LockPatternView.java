/*
 * Stand-in for the lock-pattern library's pattern grid, which no registry serves: a 3x3 grid of
 * dots; a drag through them draws a pattern, reported on release as the cells 1 to 9 in drawing
 * order. In stealth mode the path is not drawn.
 */
package group.pals.android.lib.ui.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LockPatternView extends View {
	public interface OnPatternListener {
		void onPatternDrawn(String pattern);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final StringBuilder pattern = new StringBuilder();
	private OnPatternListener listener;
	private boolean stealthMode;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(8);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void setStealthMode(boolean stealthMode) {
		this.stealthMode = stealthMode;
	}

	private float centerX(int cell) {
		return getWidth() * (1 + 2 * ((cell - 1) % 3)) / 6f;
	}

	private float centerY(int cell) {
		return getHeight() * (1 + 2 * ((cell - 1) / 3)) / 6f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			pattern.setLength(0);
		}
		// A touch within a third of a cell's size from its centre takes the cell, once.
		for (int cell = 1; cell <= 9; cell++) {
			if (Math.hypot(event.getX() - centerX(cell), event.getY() - centerY(cell)) < getWidth() / 9f
					&& pattern.indexOf(String.valueOf(cell)) < 0) {
				pattern.append(cell);
			}
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP && pattern.length() > 0 && listener != null) {
			listener.onPatternDrawn(pattern.toString());
			pattern.setLength(0);
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.WHITE);
		for (int cell = 1; cell <= 9; cell++) {
			canvas.drawCircle(centerX(cell), centerY(cell), getWidth() / 24f, paint);
		}
		if (!stealthMode) {
			paint.setColor(Color.CYAN);
			for (int i = 1; i < pattern.length(); i++) {
				int from = pattern.charAt(i - 1) - '0';
				int to = pattern.charAt(i) - '0';
				canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
			}
		}
	}
}
