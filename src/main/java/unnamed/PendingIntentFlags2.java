/*
 * Holds a flag value chosen once at class load: nonzero from SDK 31 up and zero on earlier
 * versions.
 */
package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags2 {

    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
