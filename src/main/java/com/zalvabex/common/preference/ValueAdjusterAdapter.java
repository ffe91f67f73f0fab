/*
 * Maps between seek bar indices and values, and gives each value's label.
 */
package com.zalvabex.common.preference;

/**
 * The values a ValueAdjusterDialogPreference offers, by index from 0 to getMaxIndex.
 */
public interface ValueAdjusterAdapter
{
	int getMaxIndex();

	int getIndex(Object value);

	Object getValue(int index);

	String getLabel(Object value);
}
