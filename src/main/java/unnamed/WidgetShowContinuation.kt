/*
 * Invokes the NoArgAction the delegate holds at the moment of the call.
 */
package unnamed

class WidgetShowContinuation(
    private val latestOnWidgetShowDelegate: AnimatedFloat
) {
    suspend operator fun invoke() {
        (latestOnWidgetShowDelegate.getValue() as NoArgAction).invoke()
    }
}
