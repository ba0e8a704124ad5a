/*
 * Sets or clears FLAG_KEEP_SCREEN_ON on the activity's window, depending on the Boolean passed in.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

class KeepScreenOnAction(
    private val activity: Activity,
) {
    suspend operator fun invoke(keepScreenOn: Boolean) {
        when (keepScreenOn) {
            // The cast throws ClassCastException unless the activity is an AppCompatActivity.
            true -> (activity as AppCompatActivity).window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            false -> (activity as AppCompatActivity).window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
