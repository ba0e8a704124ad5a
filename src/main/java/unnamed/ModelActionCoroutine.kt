/*
 * Sends ScreenEvent.OPENED through the callback's dispatcher; does nothing without screenCallback.
 */
package unnamed

internal suspend fun ScreenViewModel.modelActionCoroutine() {
    screenCallback?.let {
        ((it as ScreenCallbackImpl).dispatcher as EventDispatcher).events().send(ScreenEvent.OPENED)
    }
}
