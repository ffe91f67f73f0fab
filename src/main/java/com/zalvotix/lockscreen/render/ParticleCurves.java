package com.zalvotix.lockscreen.render;

import android.graphics.Bitmap;

import com.zalvotix.lockscreen.gfx.math.Color2;
import com.zalvotix.lockscreen.gfx.math.ColorGradient;

/**
 * Twelve color gradients read from the columns of a bitmap.
 */
public class ParticleCurves {

     /**
      * Letters do not follow column order. Columns 0 to 22 map to A, B, C, K, H, G, D, E, F, I, J,
      * L in that order.
      */
     private ColorGradient curveA;
     private ColorGradient curveB;
     private ColorGradient curveC;
     private ColorGradient curveK;
     private ColorGradient curveH;
     private ColorGradient curveG;
     private ColorGradient curveD;
     private ColorGradient curveE;
     private ColorGradient curveF;
     private ColorGradient curveI;
     private ColorGradient curveJ;
     private ColorGradient curveL;

    /**
     * Reads each gradient from rows 0, 2, 4, 6 and 8 of every second column (0 to 22) of the bitmap, closing it with
     * the first pixel again. The bitmap must be non-null.
     * 
     * @param bitmap the input for the curves
     */
    public ParticleCurves(Bitmap bitmap) {

        // Each gradient samples one column at rows 0, 2, 4, 6 and 8, then repeats row 0 as a sixth
        // stop, so it ends on the color it starts with. The bitmap must be at least 23 pixels wide
        // and 9 high, or getPixel throws IllegalArgumentException.
        int[] ka = { bitmap.getPixel(0, 0), bitmap.getPixel(0, 2), bitmap.getPixel(0, 4), bitmap.getPixel(0, 6), bitmap.getPixel(0, 8), bitmap.getPixel(0, 0) };
        this.curveA = new ColorGradient(true, ka);

        int[] kb = { bitmap.getPixel(2, 0), bitmap.getPixel(2, 2), bitmap.getPixel(2, 4), bitmap.getPixel(2, 6), bitmap.getPixel(2, 8), bitmap.getPixel(2, 0) };
        this.curveB = new ColorGradient(true, kb);

        int[] kc = { bitmap.getPixel(4, 0), bitmap.getPixel(4, 2), bitmap.getPixel(4, 4), bitmap.getPixel(4, 6), bitmap.getPixel(4, 8), bitmap.getPixel(4, 0) };
        this.curveC = new ColorGradient(true, kc);

        int[] kk = { bitmap.getPixel(6, 0), bitmap.getPixel(6, 2), bitmap.getPixel(6, 4), bitmap.getPixel(6, 6), bitmap.getPixel(6, 8), bitmap.getPixel(6, 0) };
        this.curveK = new ColorGradient(true, kk);
        // Only K, D, E and F get a multiplier (0.7, 25, 10 and 4); the other eight gradients are
        // left as constructed.
        this.curveK.scale(0.7f);

        int[] kh = { bitmap.getPixel(8, 0), bitmap.getPixel(8, 2), bitmap.getPixel(8, 4), bitmap.getPixel(8, 6), bitmap.getPixel(8, 8), bitmap.getPixel(8, 0) };
        this.curveH = new ColorGradient(true, kh);

        int[] kg = { bitmap.getPixel(10, 0), bitmap.getPixel(10, 2), bitmap.getPixel(10, 4), bitmap.getPixel(10, 6), bitmap.getPixel(10, 8), bitmap.getPixel(10, 0) };
        this.curveG = new ColorGradient(true, kg);

        int[] kd = { bitmap.getPixel(12, 0), bitmap.getPixel(12, 2), bitmap.getPixel(12, 4), bitmap.getPixel(12, 6), bitmap.getPixel(12, 8), bitmap.getPixel(12, 0) };
        this.curveD = new ColorGradient(true, kd);
        this.curveD.scale(25f);

        int[] ke = { bitmap.getPixel(14, 0), bitmap.getPixel(14, 2), bitmap.getPixel(14, 4), bitmap.getPixel(14, 6), bitmap.getPixel(14, 8), bitmap.getPixel(14, 0) };
        this.curveE = new ColorGradient(true, ke);
        this.curveE.scale(10f);

        int[] kf = { bitmap.getPixel(16, 0), bitmap.getPixel(16, 2), bitmap.getPixel(16, 4), bitmap.getPixel(16, 6), bitmap.getPixel(16, 8), bitmap.getPixel(16, 0) };
        this.curveF = new ColorGradient(true, kf);
        this.curveF.scale(4f);

        int[] ki = { bitmap.getPixel(18, 0), bitmap.getPixel(18, 2), bitmap.getPixel(18, 4), bitmap.getPixel(18, 6), bitmap.getPixel(18, 8), bitmap.getPixel(18, 0) };
        this.curveI = new ColorGradient(true, ki);

        int[] kj = { bitmap.getPixel(20, 0), bitmap.getPixel(20, 2), bitmap.getPixel(20, 4), bitmap.getPixel(20, 6), bitmap.getPixel(20, 8), bitmap.getPixel(20, 0) };
        this.curveJ = new ColorGradient(true, kj);

        int[] kl = { bitmap.getPixel(22, 0), bitmap.getPixel(22, 2), bitmap.getPixel(22, 4), bitmap.getPixel(22, 6), bitmap.getPixel(22, 8), bitmap.getPixel(22, 0) };
        this.curveL = new ColorGradient(true, kl);
    }

    /**
     * Retrieves gradient A.
     * 
     * @return The gradient
     */
    public Color2 getCurveA() {
    	// Every getter returns the gradient object itself. A holder therefore sees the colors
    	// change after each setProgress call, without fetching it again.
    	return curveA;
    }

    /**
     * Sets the progress of all twelve gradients.
     * 
     * @param value The new progress
     */
    public void setProgress(float value)
    {
    	// All twelve gradients get the same progress and stay in step. Uniforms copy colors when
    	// they apply, so this must run before render() for a frame to use the new values.
    	this.curveA.setProgress(value);
    	this.curveB.setProgress(value);
    	this.curveC.setProgress(value);
    	this.curveK.setProgress(value);
    	this.curveH.setProgress(value);
    	this.curveG.setProgress(value);
    	this.curveD.setProgress(value);
    	this.curveE.setProgress(value);
        this.curveF.setProgress(value);
    	this.curveI.setProgress(value);
    	this.curveJ.setProgress(value);
    	this.curveL.setProgress(value);
    }
    
    /**
     * Retrieves gradient B.
     * 
     * @return The gradient
     */
    public Color2 getCurveB() {
    	return curveB;
    }

    /**
     * Retrieves gradient C.
     * 
     * @return The gradient
     */
    public Color2 getCurveC() {
    	return curveC;
    }

    /**
     * Retrieves gradient D.
     * 
     * @return The gradient
     */
    public Color2 getCurveD() {
    	return curveD;
    }

    /**
     * Retrieves gradient E.
     * 
     * @return The gradient
     */
    public Color2 getCurveE() {
    	return curveE;
    }

    /**
     * Retrieves gradient F.
     * 
     * @return The gradient
     */
    public Color2 getCurveF() {
    	return curveF;
    }

    /**
     * Retrieves gradient G.
     * 
     * @return The gradient
     */
    public Color2 getCurveG() {
    	return curveG;
    }

    /**
     * Retrieves gradient H.
     * 
     * @return The gradient
     */
    public Color2 getCurveH() {
    	return curveH;
    }

    /**
     * Retrieves gradient I.
     * 
     * @return The gradient
     */
    public Color2 getCurveI() {
    	return curveI;
    }

    /**
     * Retrieves gradient J.
     * 
     * @return The gradient
     */
    public Color2 getCurveJ() {
    	return curveJ;
    }

    /**
     * Retrieves gradient K.
     * 
     * @return The gradient
     */
    public Color2 getCurveK() {
    	return curveK;
    }

    /**
     * Retrieves gradient L.
     * 
     * @return The gradient
     */
    public Color2 getCurveL() {
    	return curveL;
    }

    /**
     * Retrieves the particle colour, gradient B.
     * 
     * @return The gradient
     */
    public Color2 getParticleColor() {
    	return curveB;
    }

    /**
     * Retrieves the background's top-left colour, gradient I.
     * 
     * @return The gradient
     */
    public Color2 getTopLeftColor() {
    	return curveI;
    }

    /**
     * Retrieves the background's bottom-right colour, gradient J.
     * 
     * @return The gradient
     */
    public Color2 getBottomRightColor() {
    	return curveJ;
    }

    /**
     * Retrieves the background light colour, gradient G.
     * 
     * @return The gradient
     */
    public Color2 getLightColor() {
    	return curveG;
    }

}
