package com.zalvotix.lockscreen.render;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;

/**
 * {@code FrameScheduler} implementation whose frame delay is the smallest value among its ready
 * {@code FrameSource}s, but never shorter than one frame period.
 */
public class ParticleFrameLoop extends FrameScheduler
{
	ArrayList<FrameSource> sources = new ArrayList<FrameSource>();

	/**
	 * Creates a new frame loop.
	 * 
	 * @param fps The initial expected number of frames per second
	 * @param view The view for the frame loop
	 */
	public ParticleFrameLoop(int fps, GLSurfaceView view)
	{
		super(fps, view);
	}

	@Override
	protected int computeDelay(long deltaTime)
	{
		// With no ready source, delay stays at Integer.MAX_VALUE, and that is returned.
		double delay = Integer.MAX_VALUE;
		for (FrameSource source : sources)
		{
			if (source.isReady()) delay = Math.min(source.getFrameDelay(), delay);
		}

		// The floor is one frame period. At 60 fps that is 1000 / 60 ≈ 16.67, cast to 16 ms, so a
		// source asking for 5 ms gets 16.
		return (int) (delay < 1000f / getFps() ? 1000f / getFps() : delay);
	}

	@Override
	public void addFrameSource(FrameSource source)
	{
		// Each call adds another source; none is ever replaced or removed here.
		sources.add(source);
	}
}
