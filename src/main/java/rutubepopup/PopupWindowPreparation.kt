// Prepares an edge-to-edge activity window for the app's bottom popups (written from its caller, the root activity's onCreate).
package rutubepopup

import android.os.Build
import android.view.Window
import android.view.WindowManager

/**
 * The bottom popups grow by the navigation bar and display cutout insets and draw beneath the
 * navigation bar, so the bar gets no contrast scrim over them and the window lays out into the
 * short-edge cutouts, which those insets measure.
 */
fun prepareWindowForPopups(window: Window) {
    if (Build.VERSION.SDK_INT >= 29) {
        window.isNavigationBarContrastEnforced = false
    }
    if (Build.VERSION.SDK_INT >= 28) {
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
