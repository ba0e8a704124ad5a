/*
 * Casts the requester to BringIntoViewRequester and brings its content into view.
 */
package unnamed

suspend fun BringIntoViewLambda2(requester: Awaitable): Unit {
    (requester as androidx.compose.foundation.relocation.BringIntoViewRequester).bringIntoView()
}
