/*
 * Blends linearly across a list of packed-int color stops, storing the blended result in its own
 * inherited channels. The result can then be used anywhere a Color2 is expected.
 */
package com.zalvotix.lockscreen.gfx.math;

public class ColorGradient extends Color2
{
    private final Color2[] stops;
    
    /**
     * An empty list throws on the setProgress call below, because index 0 does not exist.
     */
    public ColorGradient(final boolean argb, final int[] list) {
        this.stops = new Color2[list.length];
        for (int i = 0; i < list.length; ++i) {
            this.stops[i] = new Color2(argb, list[i]);
        }
        this.setProgress(0.0f);
    }
    
    @Override
    public void scale(final float dim) {
        for (int i = 0; i < this.stops.length; ++i) {
            this.stops[i].scale(dim);
        }
        super.scale(dim);
    }
    
    // Interpolates between the two stops surrounding the clamped progress.
    public void setProgress(float progress) {
        // Example with three stops: progress 0.75 becomes 1.5, so c1 is 1, c2 is 2 and the
        // fraction is 0.5, which lands midway between those stops. At progress 1, both indices are
        // 2.
        progress = Math.max(0.0f, Math.min(1.0f, progress));
        progress *= this.stops.length - 1;
        final int c1 = (int)Math.floor(progress);
        final int c2 = (int)Math.ceil(progress);
        final Color2 c1val = this.stops[c1];
        final Color2 c2val = this.stops[c2];
        progress -= c1;
        this.red = c1val.red + (c2val.red - c1val.red) * progress;
        this.green = c1val.green + (c2val.green - c1val.green) * progress;
        this.blue = c1val.blue + (c2val.blue - c1val.blue) * progress;
        this.alpha = c1val.alpha + (c2val.alpha - c1val.alpha) * progress;
    }
}
