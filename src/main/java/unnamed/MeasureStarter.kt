/*
 * Invokes the start-measure action, swallowing any Throwable so failures never reach the caller.
 */
package unnamed

class MeasureStarter(private val startMeasure: NoArgAction) {
    fun run() {
        @Suppress("TooGenericExceptionCaught")
        try {
            startMeasure()
        } catch (_: Throwable) {
        }
    }
}
