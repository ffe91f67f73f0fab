package com.zalvotix.lockscreen.render;

/**
 * Interface for classes that take a state.
 */
public interface StateHolder {

    /**
     * Sets the current {@code state}.
     * 
     * @param state the new state
     */
    public void setState(int state);
}
