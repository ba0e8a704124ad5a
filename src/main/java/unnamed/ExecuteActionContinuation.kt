/*
 * Delivers the action by calling tryResume on the executor's resumable.
 */
package unnamed

suspend fun ActionExecutor.executeAction(action: Action) {
    resumable.tryResume(action)
}
