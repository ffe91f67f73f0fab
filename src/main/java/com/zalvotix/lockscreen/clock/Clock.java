package com.zalvotix.lockscreen.clock;

/**
 * A clock that is moved forward in steps and whose rate can be scaled.
 */
public interface Clock 
{

	/**
	 * Get the time on the clock in milliseconds.
	 * 
	 * @return instant of clock
	 */
	long getTime();

	/**
	 * Get the position within the current hour in the range of [0,1).
	 * 
	 * @return hour fraction
	 */
	float getHourFraction();

	/**
	 * Set the speed of the clock. 1.0 leaves steps unscaled. Zero stops it, negative value will run
	 * backwards, and value higher than 1.0 will hasten the flow.
	 * 
	 * @param speed
	 */
	void setSpeed(float speed);

	/**
	 * Set the time on the clock.
	 * 
	 * @param time
	 */
	void setTime(long time);
	
	/**
	 * When true, the next step passed to {@link #advance(long)} is ignored.
	 * 
	 * @param skipNextStep
	 */
	void skipNextStep(boolean skipNextStep);

	/**
	 * Move the clock by a time step.
	 * 
	 * @param move
	 */
	void advance(long move);

}
