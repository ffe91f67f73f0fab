/*
 * Stand-in for the PIN-code library's keypad, which no registry serves. It drives the keypad of the
 * inflated layout: digit keys fill the four dots, clear and delete empty them, and the fourth digit
 * is compared with the PIN stored under "pin"; its listener is told the result, and a wrong PIN
 * empties the dots.
 */
package com.elvishew.pincodelock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvabex.sony.R;

public class b implements View.OnClickListener {
	public interface Listener {
		void onPinResult(boolean correct);
	}

	private static final int[] DIGIT_KEYS = {
			R.id.pincode_keyboard_0, R.id.pincode_keyboard_1, R.id.pincode_keyboard_2,
			R.id.pincode_keyboard_3, R.id.pincode_keyboard_4, R.id.pincode_keyboard_5,
			R.id.pincode_keyboard_6, R.id.pincode_keyboard_7, R.id.pincode_keyboard_8,
			R.id.pincode_keyboard_9 };
	private static final int[] DOTS = {
			R.id.pincode_pin_dot_1, R.id.pincode_pin_dot_2, R.id.pincode_pin_dot_3, R.id.pincode_pin_dot_4 };

	private final ViewGroup layout;
	private final StringBuilder pin = new StringBuilder();
	private Listener listener;

	/**
	 * The second and third arguments have no use in this stand-in.
	 */
	public b(ViewGroup keyboardLayout, Object unused, int flags) {
		layout = keyboardLayout;
		for (int key : DIGIT_KEYS) {
			layout.findViewById(key).setOnClickListener(this);
		}
		layout.findViewById(R.id.pincode_keyboard_clr).setOnClickListener(this);
		layout.findViewById(R.id.pincode_keyboard_del).setOnClickListener(this);
	}

	public void a(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View key) {
		int id = key.getId();
		if (id == R.id.pincode_keyboard_clr) {
			pin.setLength(0);
		} else if (id == R.id.pincode_keyboard_del) {
			pin.setLength(Math.max(0, pin.length() - 1));
		} else {
			for (int digit = 0; digit < DIGIT_KEYS.length; digit++) {
				if (id == DIGIT_KEYS[digit]) {
					pin.append(digit);
				}
			}
		}
		if (pin.length() == DOTS.length) {
			Context context = layout.getContext();
			boolean correct = pin.toString().equals(context.getSharedPreferences(
					context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS).getString("pin", null));
			pin.setLength(0);
			if (!correct) {
				((TextView) layout.findViewById(R.id.pincode_user_message)).setText(R.string.pincode_wrong);
			}
			if (listener != null) {
				listener.onPinResult(correct);
			}
		}
		for (int dot = 0; dot < DOTS.length; dot++) {
			layout.findViewById(DOTS[dot]).setActivated(dot < pin.length());
		}
	}
}
