/*
 * Supplies the action string used for quick launch.
 */
package com.sonyericsson.lockscreen;

public interface QuickLaunchSource {
    String getQuickLaunchAction();
}
