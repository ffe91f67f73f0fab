/*
 * Keeps an int state, starting at 0, and forwards each new value to the StateHolder it wraps.
 */
package com.zalvotix.lockscreen.player;

import com.zalvotix.lockscreen.render.StateHolder;

public class StateController {
    private final StateHolder holder;
    private int state;

    public StateController(StateHolder holder) {
        this.state = 0;
        this.holder = holder;
    }

    public void setState(int value) {
        this.state = value;

        this.holder.setState(this.state);
    }
}
