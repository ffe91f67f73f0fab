package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Stand-in for the colour picker preference library, which no registry serves: a preference that
 * holds an ARGB colour (default value "#AARRGGBB"), shows it as a swatch and picks it in a dialog
 * by its hex code. A pick is kept and then handed to the change listener as an Integer.
 */
public class ColorPickerPreference extends Preference implements DialogInterface.OnClickListener
{
	private int color = Color.BLACK;
	private EditText hex;

	public ColorPickerPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{
		return Color.parseColor(a.getString(index));
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue)
	{
		color = restore ? getPersistedInt(color) : (Integer) defaultValue;
	}

	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
		View swatch = new View(getContext());
		swatch.setBackgroundColor(color);
		int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
		frame.removeAllViews();
		frame.addView(swatch, size, size);
		frame.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onClick()
	{
		hex = new EditText(getContext());
		hex.setText(String.format("#%08X", color));
		new AlertDialog.Builder(getContext()).setTitle(getTitle()).setView(hex)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			color = Color.parseColor(hex.getText().toString().trim());
		}
		catch (IllegalArgumentException notAColour)
		{
			return;
		}
		persistInt(color);
		notifyChanged();
		callChangeListener(color);
	}
}
