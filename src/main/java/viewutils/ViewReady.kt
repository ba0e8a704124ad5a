package viewutils

import android.view.View
import androidx.core.view.doOnLayout

/**
 * Runs [action] once [view] is laid out (right away if it already is); written from the mobile
 * player fragment's call, which shows the player when its view is ready.
 */
fun doOnViewReady(action: () -> Unit, view: View) {
    view.doOnLayout { action() }
}
