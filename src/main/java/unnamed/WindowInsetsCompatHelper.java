/*
 * Static wrappers around WindowInsetsController, WindowInsets.Builder and
 * WindowInsetsAnimation.Bounds calls, each either passing fixed arguments or forwarding its own.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;

public abstract class WindowInsetsCompatHelper {

    public static void clearAppearance16(WindowInsetsController windowInsetsController) {
        // setSystemBarsAppearance takes a value and a mask, and only bits in the mask change, so
        // (0, 16) clears the flag with value 16 and leaves the others as they are.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void setInsets(WindowInsets.Builder builder, int n, Insets insets) {
        builder.setInsets(n, insets);
    }

    public static void clearAppearance(WindowInsetsController windowInsetsController) {
        // A mask of 0 selects no bits, so this call leaves the appearance unchanged.
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    public static void setAppearance8(WindowInsetsController windowInsetsController) {
        // (8, 8) sets only the flag with value 8; clearAppearance8 is its counterpart.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void clearAppearance8(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setAppearance16(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void setBarBehavior(WindowInsetsController windowInsetsController) {
        // Passes the fixed behavior value 2 through unchanged.
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
