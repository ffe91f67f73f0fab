/*
 * Keeps the two curve sums and the colour time in default shared preferences, with in-memory
 * copies that the getters return. The copies are 0 until load or save runs. load reads all three
 * keys with 0 as the default, and save updates the copies and writes the keys with a blocking
 * commit.
 */
package com.zalvotix.lockscreen.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesCurveState implements CurveState
{
  private SharedPreferences prefs;  
  private float curveRightSum=0;
  private float curveLeftSum=0;
  private long colorTime=0;
  
  public PreferencesCurveState(Context context)
  {
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public long getColorTime() {
    return colorTime;
  }

  public CurveState save(float curveRightSum, float curveLeftSum, long colorTime) {
    this.curveRightSum = curveRightSum;
    this.curveLeftSum = curveLeftSum;
    this.colorTime = colorTime;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putFloat("curve_r_sum", curveRightSum);
    editor.putFloat("curve_l_sum", curveLeftSum);
    editor.putLong("color_time", colorTime);
    // commit writes before returning; its boolean result is ignored.
    editor.commit();
    return this;
  }

  public float getCurveLeft() {
    return curveLeftSum;
  }

  public float getCurveRight() {
    return curveRightSum;
  }
  
  public CurveState load() {
    curveRightSum = prefs.getFloat("curve_r_sum", 0f);
    curveLeftSum = prefs.getFloat("curve_l_sum", 0f);
    colorTime = prefs.getLong("color_time", 0);
    return this;
  }

}
