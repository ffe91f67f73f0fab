/*
 * Stand-in for the lock-pattern library's pattern check, which no registry serves. It binds to the
 * pattern view of the inflated layout, compares a drawn pattern (the grid's cells 1 to 9 in drawing
 * order) with the one stored under "pattern" and tells its listener the result.
 */
package group.pals.android.lib.ui.lockpattern;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvabex.sony.R;

import group.pals.android.lib.ui.lockpattern.b.b;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;

public class a_2 implements LockPatternView.OnPatternListener, View.OnClickListener {
	public interface Listener {
		void onPatternResult(boolean matched);

		void onCancelled();
	}

	private final Context context;
	private final Listener listener;
	private TextView info;

	/**
	 * @param action
	 *            what to do with a drawn pattern; only comparing is stood in for.
	 */
	public a_2(Context context, String action, Listener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Has no use in this stand-in.
	 */
	public void a(boolean flag) {
	}

	/**
	 * Binds to the layout's pattern view, info text and cancel button.
	 */
	public void a(View layout, Object unused) {
		LockPatternView patternView = (LockPatternView) layout.findViewById(R.id.alp_view_lock_pattern);
		patternView.setStealthMode(group.pals.android.lib.ui.lockpattern.b.a_2.a(context));
		patternView.setOnPatternListener(this);
		info = (TextView) layout.findViewById(R.id.alp_textview_info);
		layout.findViewById(R.id.alp_button_cancel).setOnClickListener(this);
	}

	@Override
	public void onPatternDrawn(String pattern) {
		// Too few dots is a slip, not a wrong pattern: the user draws again.
		if (pattern.length() < group.pals.android.lib.ui.lockpattern.b.a_2.b(context)) {
			info.setText(R.string.alp_msg_too_short);
		} else {
			listener.onPatternResult(pattern.equals(b.e(context).getString("pattern", null)));
		}
	}

	@Override
	public void onClick(View cancelButton) {
		listener.onCancelled();
	}
}
