package com.zalvotix.lockscreen.render;

/**
 * Interface for classes that start and stop something.
 */
public interface Animatable {

    void start();

    void stop();
}
