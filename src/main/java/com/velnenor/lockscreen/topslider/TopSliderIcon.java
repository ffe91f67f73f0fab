package com.velnenor.lockscreen.topslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zalvabex.sony.R;
import com.sonyericsson.lockscreen.util.ViewLayoutUtil;

/**
 * A TopSliderIcon used in the top slider UI.
 */
public class TopSliderIcon extends View
{
  private Drawable circleIcon;
  private boolean drawingForced;
  private Drawable highlightIcon;
  private int highlightMode;
  private IconTouchStrategy iconTouchStrategy;
  private Drawable mainIcon;
  private int mainIconAlpha;

  public TopSliderIcon(Context context)
  {
    this(context, null);
  }

  public TopSliderIcon(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.circleIcon = getResources().getDrawable(R.drawable.circle_icon);
    // Starts in mode 2 at full opacity.
    this.highlightMode = 2;
    this.mainIconAlpha = 255;
  }

  /**
   * Sets the icon that should be displayed and the one used as highlight.
   *
   * @param mainIcon the main icon that should be displayed.
   * @param highlightIcon the icon that should be used for highlight. If the highlight mode is not 3,
   *                      this parameter is ignored and can be set to null.
   */
  public void setIcons(Drawable mainIcon, Drawable highlightIcon)
  {
    this.mainIcon = mainIcon;
    this.highlightIcon = highlightIcon;
    invalidate();
  }

  public boolean getDrawingForced()
  {
    return this.drawingForced;
  }

  public Drawable getHighlightIcon()
  {
    return this.highlightIcon;
  }

  public int getHighlightMode()
  {
    return this.highlightMode;
  }

  public IconTouchStrategy getIconTouchStrategy()
  {
    return this.iconTouchStrategy;
  }

  public Drawable getMainIcon()
  {
    return this.mainIcon;
  }

  public int getMainIconAlpha()
  {
    return this.mainIconAlpha;
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // A disabled icon draws nothing unless setDrawingForced(true) was called.
    if ((isEnabled()) || (this.drawingForced))
    {
      int paddingLeft = getPaddingLeft();
      int paddingTop = getPaddingTop();
      // Every drawable is placed in the circle's intrinsic size at the padding origin. A 96x96
      // circle with 8 px left and top padding gives bounds 8,8 to 104,104.
      int right = this.circleIcon.getIntrinsicWidth() + paddingLeft;
      int bottom = paddingTop + this.circleIcon.getIntrinsicHeight();
      // Mode 2 draws the circle background, mode 3 the highlight icon
      if (this.highlightMode == 2)
      {
        this.circleIcon.setBounds(paddingLeft, paddingTop, right, bottom);
        this.circleIcon.draw(canvas);
      }
      // The highlight icon uses the main icon's alpha, so alpha 0 hides both. Modes other
      // than 2 and 3 draw only the main icon.
      if ((this.highlightMode == 3) && (this.highlightIcon != null) && (this.mainIconAlpha > 0))
      {
        this.highlightIcon.setAlpha(this.mainIconAlpha);
        this.highlightIcon.setBounds(paddingLeft, paddingTop, right, bottom);
        this.highlightIcon.draw(canvas);
      }
      if ((this.mainIcon != null) && (this.mainIconAlpha > 0))
      {
        this.mainIcon.setAlpha(this.mainIconAlpha);
        this.mainIcon.setBounds(paddingLeft, paddingTop, right, bottom);
        this.mainIcon.draw(canvas);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Size is padding plus the circle's intrinsic size, so it does not depend on the size of the
    // main or highlight icon.
    setMeasuredDimension(ViewLayoutUtil.resolveMeasuredSize(getPaddingLeft() + this.circleIcon.getIntrinsicWidth() + getPaddingRight(), widthMeasureSpec, getSuggestedMinimumWidth()), ViewLayoutUtil.resolveMeasuredSize(getPaddingTop() + this.circleIcon.getIntrinsicHeight() + getPaddingBottom(), heightMeasureSpec, getSuggestedMinimumHeight()));
  }

  /**
   * Does not invalidate, so the new value shows only on the next draw.
   */
  public void setDrawingForced(boolean value)
  {
    this.drawingForced = value;
  }

  /**
   * Sets the highlight mode which sets how the icon should be highlighted.
   *
   * @param highlightMode the highlight mode.
   */
  public void setHighlightMode(int highlightMode)
  {
    this.highlightMode = highlightMode;
    invalidate();
  }

  public void setIconTouchStrategy(IconTouchStrategy iconTouchStrategy)
  {
    this.iconTouchStrategy = iconTouchStrategy;
  }

  /**
   * @param alpha 0-255.
   */
  public void setMainIconAlpha(int alpha)
  {
    // The value is stored as given. Any value of 0 or below skips drawing both the main and
    // highlight icons.
    this.mainIconAlpha = alpha;
    invalidate();
  }
}
