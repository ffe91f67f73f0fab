package com.zalvotix.lockscreen.player;

import com.zalvotix.lockscreen.render.StateHolder;

public class StateController {
    private final StateHolder playerState;
    private int state;

    public StateController(StateHolder state) {
        // The starting 0 reaches the holder only on the first setState.
        this.state = 0;
        this.playerState = state;
    }

    public void setState(int value) {
        this.state = value;

        this.playerState.setState(this.state);
    }
}
