/*
 * Re-exports the swipe pages settings XML ID as a constant.
 */
package com.zalvabex.common;

import com.zalvabex.sony.R;

/**
 * Xml resource IDs, as the generated R names them.
 */
public final class XmlRes {
	public static final int swipe_pages_settings = R.xml.swipe_pages_settings;
}
