/*
 * Background task that reads nine shader sources through ResourceReader and throws the strings
 * away. SonyLockscreenApplication runs it at start in the lockscreen process, so its only effect
 * is whatever ResourceReader does while reading.
 */
package com.zalvabex.sony;

import android.os.AsyncTask;

import com.zalvotix.lockscreen.util.ResourceReader;

class PreloadShadersTask extends AsyncTask<Void, Void, Void>
{
	final SonyLockscreenApplication application;

	PreloadShadersTask(SonyLockscreenApplication application)
	{
		this.application = application;
	}

	@Override
	protected Void doInBackground(Void... voids)
	{
		ResourceReader.readResourceAsString("assets/twist.vert");
		ResourceReader.readResourceAsString("assets/twist-point.frag");
		ResourceReader.readResourceAsString("assets/twist-point-simple.frag");

		ResourceReader.readResourceAsString("assets/shader/background_vertex.glsl");
		ResourceReader.readResourceAsString("assets/shader/background_fragment.glsl");
		ResourceReader.readResourceAsString("assets/shader/particle_vertex.glsl");
		ResourceReader.readResourceAsString("assets/shader/particle_fragment.glsl");
		ResourceReader.readResourceAsString("assets/shader/texture_vertex.glsl");
		ResourceReader.readResourceAsString("assets/shader/texture_fragment.glsl");

		return null;
	}
}
