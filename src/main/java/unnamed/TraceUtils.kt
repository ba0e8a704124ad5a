/*
 * Wraps Trace.beginSection; each section must end on its thread.
 */
package unnamed

import android.os.Trace

object TraceUtils {
    @JvmStatic
    fun beginSection(name: String) {
        Trace.beginSection(name)
    }
}
