package com.velnenor.lockscreen.topslider;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zalvabex.sony.R;

/**
 * Draws the backplate drawable, clipped vertically by openedFactor, and a row of arrows spaced
 * across rangeStart to rangeEnd that glow near the highlight position.
 */
public class RealBackplate extends View implements Backplate {
    private static final PorterDuff.Mode overlayMode = PorterDuff.Mode.OVERLAY;
    /** Drawable for the right/left arrow in the backplate. */
    private Drawable arrowDrawable;
    /** Drawable for the overlay of right/left arrow in the backplate. */
    private Drawable arrowOverlayDrawable;
    /** X position at which the arrows are started to draw. */
    private int rangeStart;
    /** X position at which the arrows are stopped to being drawn. */
    private int rangeEnd;
    /** Direction of the arrows, either 1 or -1, or 0 when no arrows are set. */
    private int arrowDirection = 0;
    /** The center X coordinate for the highlight that is following track and slider. */
    private float highlightPosition;
    /** Camera arrow drawable, used for direction -1. */
    private final Drawable cameraArrow = getResources().getDrawable(R.drawable.arrows_swipe_camera_off);
    /** Camera arrow overlay drawable, used for direction -1. */
    private final Drawable cameraArrowOverlay = getResources().getDrawable(R.drawable.arrows_swipe_camera_overlay);
    /** Music arrow drawable, used for direction 1. */
    private final Drawable musicArrow = getResources().getDrawable(R.drawable.arrows_swipe_music_off);
    /** Music arrow overlay drawable, used for direction 1. */
    private final Drawable musicArrowOverlay = getResources().getDrawable(R.drawable.arrows_swipe_music_overlay);

    /** When set true the arrows + overlay will have fading alpha when they pass the highlight. */
    private boolean fadeArrowsBehindHighlight;

    /** Set from the outside when we want to open the backplate. */
    private boolean opened;

    /** The apparent height of the backplate for varied opened states. */
    private float openedFactor;

    private final Drawable backplateDrawable = getResources().getDrawable(R.drawable.backplate);

    private Animator.AnimatorListener animatorListener;

    private boolean overlayColorEnabled;

    private int overlayColor;

    private BackplateListener backplateListener;

    private BackplateAnimator backplateAnimator;

    private int[] location = new int[2];

    /**
     * Shared top slider settings.
     */
    private TopSliderSettings topSliderSettings;

    public RealBackplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with the highlight at -1, left of the view.
        resetHighlightPosition();
    }

    public RealBackplate(Context context, TopSliderSettings topSliderSettings,
            BackplateAnimator backplateAnimator) {
        this(context, null);
        setTopSliderSettings(topSliderSettings);
        setBackplateAnimator(backplateAnimator);
    }

    /**
     * Draws the arrows in the backplate.
     *
     * @param canvas To draw arrows and overlay upon.
     * @param paddingLeft Where to start drawing in a left to right layout.
     * @param paddingTop Where to start drawing from the top.
     * @param contentWidth Width of content to draw.
     * @param contentHeight Height of content to draw.
     */
    private void drawArrows(Canvas canvas, int paddingLeft, int paddingTop,
            int contentWidth, int contentHeight) {
        // Nothing is drawn until setPositions has set a non-empty range; reset() clears it again.
        if (canDrawArrows()) {
            // The spacing must be nonzero for the modulo below.
            int arrowSpacing = topSliderSettings.getArrowSpacing();
            int fadeZoneWidth = topSliderSettings.getFadeZoneWidth();
            int startXOffset = 0;
            int arrowWidth = arrowDrawable.getIntrinsicWidth();

            // Bounds stay at the left padding; each arrow is placed by translating the canvas.
            arrowDrawable.setBounds(paddingLeft, paddingTop, paddingLeft + arrowWidth, paddingTop
                    + contentHeight);
            arrowOverlayDrawable.setBounds(paddingLeft, paddingTop, paddingLeft + arrowWidth,
                    paddingTop + contentHeight);

            /* When starting to draw from right we need a little offset for
             * the first iteration since the width of the area differs.
             */
            if (arrowDirection == -1) {
                int rangeWidth = (contentWidth - arrowWidth);
                // This reduces to rangeWidth % spacing - spacing: content 500, arrow 20 and
                // spacing 100 give 480 % 100 - 100 = -20, so the last arrow lands at 480, the
                // right end.
                startXOffset = (rangeWidth - (rangeWidth - (rangeWidth % arrowSpacing))) - arrowSpacing;
            }

            // x is rangeStart rounded down to a multiple of the spacing, plus the offset;
            // rangeStart 250 with spacing 100 starts at 200.
            int x = startXOffset + rangeStart - rangeStart % arrowSpacing;
            // The translate accumulates per arrow and is undone by the restore after the loop.
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.translate(x, 0);

            // Arrows are drawn while their center lies left of rangeEnd.
            while (x + (arrowWidth / 2) < rangeEnd) {
                float distanceToHighlight = x + (arrowWidth / 2) - highlightPosition;
                float absoluteDistanceToHighlight = Math.abs(distanceToHighlight);
                // Positive when the arrow lies behind the highlight for the current direction:
                // with direction 1, an arrow left of the highlight gives a positive value.
                float distanceBehindHighlight = (-arrowDirection * distanceToHighlight);
                float maxDistanceToHighlight = topSliderSettings.getArrowFadeDistance();
                float alpha_behindHighlight;

                // Calculate the alpha value when fade arrows behind highlight is on.
                if (fadeArrowsBehindHighlight) {
                    // Arrows behind the highlight fade linearly from 1 at the highlight to 0 at
                    // the arrow fade distance, and stay hidden beyond it.
                    if (distanceBehindHighlight > 0 && distanceBehindHighlight < maxDistanceToHighlight) {
                        alpha_behindHighlight = (1.0f - (absoluteDistanceToHighlight / maxDistanceToHighlight));
                    } else if (distanceBehindHighlight > maxDistanceToHighlight) {
                        alpha_behindHighlight = 0.0f;
                    } else {
                        alpha_behindHighlight = 1.0f;
                    }
                } else {
                    alpha_behindHighlight = 1.0f;
                }

                float alpha;
                // The overlay glow falls off linearly: falloff 60 and distance 15 give 0.75.
                if (absoluteDistanceToHighlight < fadeZoneWidth) {
                    alpha = (1.0f - (absoluteDistanceToHighlight / fadeZoneWidth));
                } else {
                    alpha = 0.0f;
                }

                // The base arrow follows only the fade; the overlay multiplies glow and fade.
                arrowDrawable.setAlpha((int) (255.0f * alpha_behindHighlight));
                arrowDrawable.draw(canvas);
                arrowOverlayDrawable.setAlpha((int) (alpha * alpha_behindHighlight * 255.0f));
                arrowOverlayDrawable.draw(canvas);

                x += arrowSpacing;
                canvas.translate(arrowSpacing, 0);
            }
            canvas.restore();
        }
    }

    private void setOverlayColorInternal(boolean enabled, int color) {
        if (overlayColorEnabled != enabled || color != overlayColor) {
            overlayColorEnabled = enabled;
            // The alpha of the given color is replaced by 63, about a quarter opacity.
            overlayColor = Color.argb(63, Color.red(color), Color.green(color), Color.blue(color));

            if (overlayColorEnabled) {
                backplateDrawable.setColorFilter(overlayColor, overlayMode);
            } else {
                backplateDrawable.clearColorFilter();
            }
            this.invalidate();
        }
    }

    /**
     * Depending on direction detect if the arrows has something to be drawn.
     * @return true if the arrows can be drawn in the current mode.
     */
    private boolean canDrawArrows() {
        return rangeStart < rangeEnd
               && arrowDrawable != null
               && arrowOverlayDrawable != null
               && arrowDirection != 0;
    }

    /**
     * Cancels the current animation of the highlight and sets the highlight position to be unseen.
     */
    private void resetAnimation() {
        // backplateAnimator must be set first; it is used without a null check.
        backplateAnimator.cancelHighlightAnimation();
        resetHighlightPosition();
    }

    /**
     * @return Width used for drawing the backplate.
     */
    private int getDrawingWidth() {
        return getWidth();
    }

    private int getMarginLeftToRoot() {
        Rect frameVisibleRect = new Rect();
        this.getGlobalVisibleRect(frameVisibleRect);
        return frameVisibleRect.left;
    }

    @Override
    public float computeRelativeX(TopSliderIcon topSliderIcon, float x) {
        return com.sonyericsson.lockscreen.util.ViewLayoutUtil.getRelativeXOffset(topSliderIcon,
                x, this, location);
    }

    /**
     * Resets the backplate arrows.
     */
    @Override
    public void reset() {
        arrowDrawable = null;
        arrowOverlayDrawable = null;
        rangeStart = 0;
        rangeEnd = 0;
        arrowDirection = 0;
    }

    @Override
    public void setPositions(int rangeStart, int rangeEnd, int direction) {
        // Only 1 (music arrows) and -1 (camera arrows) are accepted; anything else throws before
        // any state changes.
        if (direction == 1) {
            arrowDrawable = musicArrow;
            arrowOverlayDrawable = musicArrowOverlay;
        } else if (direction == -1) {
            arrowDrawable = cameraArrow;
            arrowOverlayDrawable = cameraArrowOverlay;
        } else {
            throw new IllegalArgumentException("direction must be Backplate.ARROW_DIRECTION_LEFT or Backplate.ARROW_DIRECTION_RIGHT");
        }
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        arrowDirection = direction;
        invalidate();
    }

    @Override
    public float computeRelativeY(TopSliderIcon topSliderIcon, float y) {
        return com.sonyericsson.lockscreen.util.ViewLayoutUtil.getRelativeYOffset(
                topSliderIcon, y, this, location);
    }

    /** Resets the highlight position. */
    public void resetHighlightPosition() {
        highlightPosition = -1.0f;
    }

    /**
     * @return Current animation listener for the backplate.
     */
    public Animator.AnimatorListener getAnimatorListener() {
        return animatorListener;
    }
    /**
     * @return the backplateListener
     */
    public BackplateListener getBackplateListener() {
        return backplateListener;
    }

    /** Returns the state of fade arrows behind highlight configuration. */
    public boolean getFadeArrowsBehindHighlight() {
        return fadeArrowsBehindHighlight;
    }

    /**
     * Get the current highlight x position.
     * @return The x position in px.
     */
    public float getHighlightPosition() {
        return highlightPosition;
    }

    /** Returns the opened state. */
    public boolean getOpened() {
        return opened;
    }

    /** Returns the opened factor. */
    public float getOpenedFactor() {
        return openedFactor;
    }

    /**
     * Get the current overlay color.
     *
     * @return The overlay color.
     */
    public int getOverlayColor() {
        return overlayColor;
    }

    /**
     * Get state of overlay color.
     *
     * @return Overlay color enabled state.
     */
    public boolean getOverlayColorEnabled() {
        return overlayColorEnabled;
    }

    /**
     * Calling invalidate will force a redraw.
     */
    @Override
    public void invalidate() {
        // The root view is invalidated too, so the whole hierarchy redraws.
        super.invalidate();
        if (getRootView() != null) {
            getRootView().invalidate();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A closed backplate, factor 0, draws nothing.
        if (openedFactor != 0.0f) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();
            int width = getDrawingWidth();
            int height = getHeight();
            int contentWidth = (width - paddingLeft - paddingRight);
            int contentHeight = (height - paddingTop - paddingBottom);
            // The visible band grows from the vertical center: content height 100 at factor 0.5
            // gives an offset of 25, clipping to the middle 50 px.
            int heightOffset = (int) ((contentHeight / 2) * (1.0f - openedFactor));
            int clipTop = (paddingTop + heightOffset);
            int clipBottom = (paddingTop + contentHeight - heightOffset);
            // Save the clip so it can be restored afterwards.
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            // The finally restores the clip even if drawing throws.
            try {
                // Clip vertically to this view.
                canvas.clipRect(0, clipTop, width, clipBottom);
                // Draw the backplate background.
                backplateDrawable.setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
                backplateDrawable.draw(canvas);
                // Draw the arrows and overlay + translate matrix to current position of arrows in the content area.
                drawArrows(canvas, paddingLeft, paddingTop, contentWidth, contentHeight);
            } finally {
                canvas.restore();
            }
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized from the backplate drawable's intrinsic size plus padding.
        int width = getPaddingLeft() + backplateDrawable.getIntrinsicWidth() + getPaddingRight();
        int height = getPaddingTop() + backplateDrawable.getIntrinsicHeight() + getPaddingBottom();

        setMeasuredDimension(com.sonyericsson.lockscreen.util.ViewLayoutUtil.resolveMeasuredSize(
                width, widthMeasureSpec, getSuggestedMinimumWidth()),
                com.sonyericsson.lockscreen.util.ViewLayoutUtil.resolveMeasuredSize(height,
                heightMeasureSpec, getSuggestedMinimumHeight()));
    }
    @Override
    public void setAnimatedHighlightEnabled(boolean enabled) {
        // Any running highlight animation is cancelled first, so disabling only cancels and hides
        // the highlight.
        resetAnimation();
        if (enabled) {
            int start;
            int end;
            // Direction 1 sweeps left to right; any other value, including 0, sweeps right to
            // left.
            if (arrowDirection == 1) {
                start = 0;
                end = getWidth();
            } else {
                start = getWidth();
                end = 0;
            }
            long duration = topSliderSettings.getHighlightSweepDuration();
            backplateAnimator.animateHighlightPosition(this, start, end, duration);
        }
    }
    @Override
    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
        // The listener is also handed to the animator, so backplateAnimator must be set first.
        backplateAnimator.setAnimatorListener(animatorListener);
    }

    /**
     * Sets the backplate animator to use for the backplate.
     * Is essential for functionality.
     * @param animator the backplate animator to use.
     */
    public void setBackplateAnimator(BackplateAnimator animator) {
        backplateAnimator = animator;
    }

    /**
     * @param backplateListener the backplateListener to set
     */
    @Override
    public void setBackplateListener(BackplateListener backplateListener) {
        this.backplateListener = backplateListener;
    }

    @Override
    public void setFadeArrowsBehindHighlight(boolean fade) {
        fadeArrowsBehindHighlight = fade;
        this.invalidate();
    }
    @Override
    public void setHighlightPosition(float xPos) {
        highlightPosition = xPos;
        this.invalidate();
    }
    @Override
    public void setOpened(boolean opened) {
        this.opened = opened;
        // Cancelling first lets the new animation start from the current factor.
        backplateAnimator.cancelOpenAnimation();

        float end;
        if (opened) {
            end = 1.0f;
        } else {
            end = 0.0f;
        }
        // Duration scales with the remaining distance and uses the same duration both ways:
        // factor 0.4 to 1.0 with 300 ms gives 180 ms.
        long duration = (long) (Math.abs(end - openedFactor) * topSliderSettings.getOpenCloseDuration());
        backplateAnimator.animateOpenedFactor(this, openedFactor, end, duration);
    }
    @Override
    public void setOpenedFactor(float openedFactor) {
        // onBackplateOpened fires when the factor reaches exactly 1.0 from below, and
        // onBackplateClosed when it leaves 1.0; each fires once per crossing.
        if (!(this.openedFactor >= 1.0f) && openedFactor == 1.0f) {
            if (this.backplateListener != null) {
                backplateListener.onBackplateOpened(this);
            }
        } else if ((this.openedFactor == 1.0f && openedFactor < 1.0f && this.backplateListener != null)) {
            backplateListener.onBackplateClosed(this);
        }
        // Stored only after the comparison, which needs the previous value.
        this.openedFactor = openedFactor;
        invalidate();
    }

    /**
     * Sets the color used for the backplate background overlay.
     * @param color The color to be used for overlay.
     */
    public void setOverlayColor(int color) {
        // Keeps the enabled state and changes only the color.
        setOverlayColorInternal(overlayColorEnabled, color);
    }

    /**
     * Enable/Disable the color overlay for the backplate background.
     * @param enabled the enabled to set
     */
    public void setOverlayColorEnabled(boolean enabled) {
        setOverlayColorInternal(enabled, overlayColor);
    }

    public void setTopSliderSettings(TopSliderSettings topSliderSettings) {
        this.topSliderSettings = topSliderSettings;
    }
}
