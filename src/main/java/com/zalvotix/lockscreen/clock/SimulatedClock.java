/*
 * Holds a millisecond time that moves only when advance is called. Each step is scaled by a
 * settable speed, and one step can be dropped on request.
 */
package com.zalvotix.lockscreen.clock;

public class SimulatedClock implements Clock 
{
	private long time = 0L;
	private float speed = 1.0f;
	private boolean skipPending;

	@Override
	public long getTime() 
	{
		return this.time;
	}

	@Override
	public float getHourFraction() 
	{
		// 3600000 ms make one hour. For example, time 5400000 gives 1.5 hours and a fraction of
		// 0.5. Using floor keeps negative times inside [0,1).
		double hours = this.time / 3600000.0;
		return (float) (hours - Math.floor(hours));
	}

	@Override
	public void setSpeed(float speed)
	{
		this.speed = speed;
	}

	@Override
	public void skipNextStep(boolean skipNextStep) 
	{
		// Passing false does not cancel a skip that is already pending.
		if (skipNextStep)
		{
			this.skipPending = true;
		}
	}

	@Override
	public void setTime(long time) 
	{
		this.time = time;		
	}

	@Override
	public void advance(long move) 
	{
		// A pending skip swallows exactly one step, whatever its size.
		if (this.skipPending) 
		{
			this.skipPending = false;
			return;
		}
		// Each step is capped at 33 ms before being scaled by the speed.
		this.time += (long) (Math.min(move, 33L) * this.speed);		
	}

}
