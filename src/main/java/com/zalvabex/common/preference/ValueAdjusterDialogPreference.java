/*
 * Builds the dialog view afresh each time it opens, from the adapter and the current value. The
 * seek bar drives the label through onProgressChanged, and onDialogClosed reads the bar's final
 * position. setAdapter must be called before the dialog opens; setAdjustable decides whether the
 * bar can be moved.
 */
package com.zalvabex.common.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A dialog with a seek bar over the adapter's indices and the label of the value picked. OK hands
 * that value to the change listener and keeps it; an Integer value is also persisted under the key.
 */
public class ValueAdjusterDialogPreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener
{
	private ValueAdjusterAdapter adapter;
	private boolean adjustable;
	/**
	 * Set first by onSetInitialValue from the default or the persisted value; a value that is not
	 * an Integer lives only in memory.
	 */
	private Object value;
	private SeekBar seekBar;
	private TextView label;

	public ValueAdjusterDialogPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdjustable(boolean adjustable)
	{
		this.adjustable = adjustable;
	}

	public void setAdapter(ValueAdjusterAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void setValue(Object value)
	{
		this.value = value;
		// Only an Integer reaches persistInt, so only an Integer survives the preference being
		// recreated.
		if (value instanceof Integer)
			persistInt((Integer) value);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{
		// An attribute that gives no int falls back to 0.
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue)
	{
		// restore reads the stored int, 0 if none. Otherwise the XML default is used and, through
		// setValue, written to storage.
		setValue(restore ? getPersistedInt(0) : defaultValue);
	}

	@Override
	protected View onCreateDialogView()
	{
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// 16 dp in pixels; for example, a density of 2.0 gives 32 px.
		int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		layout.addView(label);
		seekBar = new SeekBar(getContext());
		seekBar.setMax(adapter.getMaxIndex());
		// The adapter must accept the current value; for example, VolumePercent maps the Integer
		// 50 to index 50.
		seekBar.setProgress(adapter.getIndex(value));
		seekBar.setEnabled(adjustable);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar);
		// Called by hand because setProgress ran before the listener was attached, so the label
		// would stay empty until the bar moved.
		onProgressChanged(seekBar, seekBar.getProgress(), false);
		return layout;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
	{
		label.setText(adapter.getLabel(adapter.getValue(progress)));
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar)
	{
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		// Read even on cancel, but only OK with the change listener's consent stores it.
		Object picked = adapter.getValue(seekBar.getProgress());
		if (positiveResult && callChangeListener(picked))
			setValue(picked);
	}
}
