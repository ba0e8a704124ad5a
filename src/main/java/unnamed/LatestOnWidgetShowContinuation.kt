/*
 * Reads the delegate's value as a callback and invokes it once.
 */
package unnamed

class LatestOnWidgetShowContinuation(private val latestOnWidgetShowDelegate: AnimatedFloat) {

    suspend fun run() {
        (latestOnWidgetShowDelegate.value as () -> Unit).invoke()
    }

}
