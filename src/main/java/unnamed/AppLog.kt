/*
 * Writes info and error messages to Logcat under the single tag RtApp.
 */
package unnamed

import android.util.Log

object AppLog {
    private const val TAG = "RtApp"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }
}
