/*
 * Holds a check of the platform SDK level for magnifier support and the semantics key for the
 * magnifier position in root coordinates.
 */
package unnamed;

import android.os.Build;

/*
 * Magnifier was added in Android Pie.
 */

public abstract class MagnifierCompat {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static final androidx.compose.ui.semantics.SemanticsPropertyKey MAGNIFIER_POSITION_KEY =
            androidx.compose.foundation.Magnifier_androidKt.getMagnifierPositionInRoot();
}
