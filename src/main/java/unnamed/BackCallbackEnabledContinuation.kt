/*
 * Sets the enabled flag, but first cancels cancellables when a started, unfinished callback is
 * being disabled.
 */
package unnamed

internal suspend fun ToggleableCallback.backCallbackEnabled(enabled: Boolean) {
    if (!enabled && !completed && started) {
        cancellables?.cancel()
    }
    setEnabled(enabled)
}
