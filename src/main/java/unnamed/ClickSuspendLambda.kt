/*
 * Wraps a suspend click handler so callers can invoke it like a function.
 */
package unnamed

private class ClickSuspendLambda(
    val onClick: suspend () -> Unit,
) {
    suspend operator fun invoke() = onClick()
}
