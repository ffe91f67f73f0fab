/*
 * Holds a color as four floats in the 0 to 1 range, built directly from floats or unpacked from a
 * packed 32-bit int in ARGB or RGBA byte order. scale multiplies all four channels in place.
 */
package com.zalvotix.lockscreen.gfx.math;

public class Color2
{
    public float red;
    public float green;
    public float blue;
    public float alpha;
    
    public Color2() {
        this(1.0f, 1.0f, 1.0f, 1.0f);
    }
    
    public Color2(final float r, final float g, final float b, final float a) {
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.alpha = 1.0f;
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
    }
    
    /**
     * Reads the int as RGBA; for example 0xFF0000FF gives red 1, green 0, blue 0, alpha 1.
     */
    public Color2(final int color) {
        this(false, color);
    }
    
    // Unpacks an ARGB int when argb is set, an RGBA int otherwise.
    public Color2(final boolean argb, final int color) {
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.alpha = 1.0f;
        if (argb) {
            // The shift binds tighter than the mask, so each byte is shifted down and then masked,
            // which drops the sign bits that >> copies in from negative ints.
            this.alpha = (0xFF & color >> 24) / 255.0f;
            this.red = (0xFF & color >> 16) / 255.0f;
            this.green = (0xFF & color >> 8) / 255.0f;
            this.blue = (0xFF & color >> 0) / 255.0f;
        }
        else {
            this.red = (0xFF & color >> 24) / 255.0f;
            this.green = (0xFF & color >> 16) / 255.0f;
            this.blue = (0xFF & color >> 8) / 255.0f;
            this.alpha = (0xFF & color >> 0) / 255.0f;
        }
    }
    
    /**
     * Alpha is scaled too, so dim 0.5 halves opacity as well as brightness.
     */
    public void scale(final float dim) {
        this.red *= dim;
        this.green *= dim;
        this.blue *= dim;
        this.alpha *= dim;
    }
    
    @Override
    public String toString() {
        return "r:" + this.red + " g:" + this.green + " b:" + this.blue + " a:" + this.alpha;
    }
}
