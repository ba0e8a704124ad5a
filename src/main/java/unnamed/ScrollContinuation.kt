/*
 * Asks the scroller to scroll by scrollAmount, using its lastSource.
 */
package unnamed

suspend fun CoroutineScopeLike.scrollContinuation(scrollAmount: Long) {
    scroller.performScroll(scroller.lastSource, scrollAmount, 1)
}
