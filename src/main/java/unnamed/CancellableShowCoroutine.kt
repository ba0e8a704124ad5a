/*
 * Invokes the passed suspending block once, in the caller's coroutine.
 */
package unnamed

suspend fun cancellableShowCoroutine(cancellableShow: suspend () -> Unit) {
    cancellableShow()
}
