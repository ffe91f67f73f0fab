/*
 * onCreate queries the package manager once for MAIN/LAUNCHER activities, sorts them by display
 * name and lists their labels. List positions match the apps list, so a click indexes straight
 * into it.
 */
package com.zalvabex.common.settings;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the launchable activities by label. A pick returns RESULT_OK with its package and class in
 * the extras "pkg_name" and "clz_name".
 */
public class ShortcutSelectActivity extends ListActivity
{
	private List<ResolveInfo> apps;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		PackageManager packageManager = getPackageManager();
		apps = packageManager.queryIntentActivities(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
		// Sorted before the labels are built, so label i belongs to apps.get(i).
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(packageManager));
		List<CharSequence> labels = new ArrayList<CharSequence>();
		for (ResolveInfo app : apps)
			labels.add(app.loadLabel(packageManager));
		setListAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id)
	{
		ActivityInfo picked = apps.get(position).activityInfo;
		// packageName and name together identify the picked activity, so a caller can build an
		// explicit intent for it from the two extras.
		setResult(RESULT_OK, new Intent().putExtra("pkg_name", picked.packageName).putExtra("clz_name", picked.name));
		finish();
	}
}
