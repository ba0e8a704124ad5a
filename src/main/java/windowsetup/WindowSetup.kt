package windowsetup

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Lays the dialog window out edge to edge (content under the system bars, transparent navigation
 * bar) or back inside the system bars.
 */
fun configureWindow(window: Window, edgeToEdge: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
    if (edgeToEdge) {
        window.navigationBarColor = Color.TRANSPARENT
    }
}
