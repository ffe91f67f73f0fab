/*
 * Hosts one fragment in android.R.id.content, instantiated from the class name in the intent. Up
 * and every other close run finish, which plays a slide-out animation.
 */
package com.zalvabex.common.settings;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.zalvabex.sony.R;

/**
 * Shows the fragment whose class the "extra_fragment" extra names, with up navigation.
 */
public class FragmentHostActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// On recreation the fragment manager restores the fragment itself, so one is added only on
		// a fresh start.
		if (savedInstanceState == null)
		{
			Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("extra_fragment"));
			getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish()
	{
		super.finish();
		// Set in finish, so every close plays the same exit animation: up, the default back, or a
		// call from code.
		overridePendingTransition(R.anim.empty, R.anim.push_right_out);
	}
}
