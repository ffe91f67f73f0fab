/*
 * Stand-in for the settings base of the lock-pattern library, which no registry serves. Its
 * preferences are the app's default preferences, where the security screen keeps the pattern.
 */
package group.pals.android.lib.ui.lockpattern.b;

import android.content.Context;
import android.content.SharedPreferences;

public class b {
	public static SharedPreferences e(Context context) {
		return context.getSharedPreferences(context.getPackageName() + "_preferences",
				Context.MODE_MULTI_PROCESS);
	}
}
