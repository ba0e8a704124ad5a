/*
 * Turns on permitUnsafeIntentLaunch for a StrictMode VmPolicy builder and returns the builder for
 * chaining.
 */
package unnamed;

import android.os.StrictMode;

public abstract class StrictModeCompat {
	public static StrictMode.VmPolicy.Builder withUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
		return builder.permitUnsafeIntentLaunch();
	}
}
