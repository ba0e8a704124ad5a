/*
 * Throws IllegalStateException with the given message whenever the calling thread's looper is not
 * the main looper.
 */
package unnamed

import android.os.Looper

object ThreadChecks {
    @JvmStatic
    fun assertMainThread(message: String) {
        check(Looper.myLooper() == Looper.getMainLooper()) { message }
    }
}
