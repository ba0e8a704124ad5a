/*
 * Runs the controller's refresh from a coroutine and returns nothing.
 */
package unnamed

internal suspend fun RefreshController.runAsyncCoroutine() {
    refresh()
}
