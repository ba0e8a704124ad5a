/*
 * Runs one bring-into-view animation for cv: it sets isAnimating, runs an AnimateIntoViewBlock
 * through cv's scroller, then clears isAnimating and isAnimationPending and completes cv's
 * requests. Every exit path performs this reset, and failures are rethrown after it.
 */
package unnamed

import java.util.concurrent.CancellationException

class BringIntoViewCoroutine(
    private val cv: ScrollIntoViewNode,
    private val animationState: ScrollAnimationState,
    private val bringIntoViewSpec: ScrollIntoViewSpec,
    private val viewportAdjustment: Long,
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        val computeDestination =
            CoroutineLauncher.currentJob(scope.coroutineContext)
        try {
            cv.isAnimating = true
            cv.scroller.scroll(
                priority = or8.Default,
                block = AnimateIntoViewBlock(
                    animationState = animationState,
                    bringIntoViewRequest = cv,
                    bringIntoViewSpec = bringIntoViewSpec,
                    viewportAdjustment = viewportAdjustment,
                    computeDestination = computeDestination
                )
            )
            // Reached only when scroll returns normally, so the requests are resumed before the
            // completion below.
            cv.requests.resumeAll()
        } catch (e: CancellationException) {
            cv.isAnimating = false
            // Cancellation passes its exception to the requests, while other throwables complete
            // them with null.
            cv.requests.completeAll(e)
            cv.isAnimationPending = false
            throw e
        } catch (t: Throwable) {
            cv.isAnimating = false
            cv.requests.completeAll(null)
            cv.isAnimationPending = false
            throw t
        }
        cv.isAnimating = false
        cv.requests.completeAll(null)
        cv.isAnimationPending = false
    }
}
