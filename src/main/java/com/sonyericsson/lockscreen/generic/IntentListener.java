/*
 * Contract for code that acts on an Intent passed to it.
 */
package com.sonyericsson.lockscreen.generic;

import android.content.Intent;

public interface IntentListener {

    void handleIntent(Intent intent);
}
