package com.velnenor.lockscreen.blinds;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws the background (blinds) for the lock screen.
 *
 */
public interface BlindsDrawer {

    /**
     * Prepares the drawer for entering.
     */
    void prepare();

    /**
     * Starts a drag with the given velocity.
     *
     * @param x The x velocity
     * @param y The y velocity
     * @param time The time of event
     */
    void beginDrag(float x, float y, long time);

    /**
     * Moves an active drag.
     *
     * @param x The new x position
     * @param y The new y position
     * @param down {@code true} if this is the first movement event since the start of the drag
     */
    void moveDrag(float x, float y, boolean down);

    /**
     * Performs animations.
     *
     * @param currentTime The current time, in milliseconds.
     */
    void animate(long currentTime);

    /**
     * Draws the drawer to the given canvas.
     *
     * @param canvas The canvas to draw to.
     * @param backgroundImage A background image, if any.
     */
    void draw(Canvas canvas, Bitmap backgroundImage);

    /**
     * Sets whether the blinds are being drawn.
     *
     * @param drawing {@code true} while the blinds are touched, false otherwise.
     */
    void setDrawing(boolean drawing);

    /**
     * Stops the drawer.
     */
    void stop();

    /**
     * Controls effects applied when unlocking the phone.
     *
     * @param unlocking {@code true} if transitioning out of the lock screen.
     */
    void setUnlocking(boolean unlocking);

    /**
     * Checks whether or not the drawer is resting in place.
     *
     * @param time The current time.
     * @return {@code true} if the drawer is at rest.
     */
    boolean isAtRest(long time);
}
