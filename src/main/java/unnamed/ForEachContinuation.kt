/*
 * Wraps the scope and scroll handler in a ContinuationLambda tagged 11 and runs forEachDelta with
 * it.
 */
package unnamed

suspend inline fun forEachContinuation(
    scope: CoroutineScopeLike,
    forEachDelta: suspend (ContinuationLambda) -> Any?,
    withScope: ScrollHandler
) {
    forEachDelta(ContinuationLambda(scope, withScope, 11.toByte()))
}
