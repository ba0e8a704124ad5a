/*
 * Computes the offset that brings the requested area into view and animates toward it. animate
 * asks owner for the scroll delta and stores it as animationState's target. It then builds the two
 * callbacks and hands both to animateToZero.
 */
package unnamed

/**
 * Animates [animationState] towards the offset that brings the requested area into view.
 */
class BringIntoViewAnimator(
    private val animationState: Animatable,
    private val owner: ScrollIntoViewNode,
    private val bringIntoViewSpec: ScrollIntoViewSpec,
    private val viewportAdjustmentForReverseScroll: Long,
    private val animationJob: Job,
) {
    suspend fun animate(scope: CoroutineScopeLike) {
        val targetOffset = owner.calculateScrollDelta(
            bringIntoViewSpec,
            viewportAdjustmentForReverseScroll
        )
        // The target is set before the callbacks are built and the animation starts, so both
        // callbacks see the new value.
        animationState.targetValue = targetOffset
        val scrollCallback = LaunchChromeTabCallback(
            owner,
            animationState,
            animationJob,
            scope
        )
        val targetCallback = TaggedThunk(
            owner,
            animationState,
            bringIntoViewSpec,
            5.toByte()
        )
        animationState.animateToZero(scrollCallback, targetCallback)
    }
}
