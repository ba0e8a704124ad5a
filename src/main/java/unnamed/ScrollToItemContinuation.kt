package unnamed

/**
 * Moves the scroll position to index and scrollOffset without suspending.
 */
class ScrollToItemContinuation(
    private val outer: ComposeNodeHolderPlaceholder,
    private val index: Int,
    private val scrollOffset: Int,
    completion: Continuation?
) : SuspendLambda(2, completion), SuspendFunction2 {
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)
                val ref = outer
                val index = index
                val scrollOffset = scrollOffset
                val state = ref.scrollPosition
                // An in-flight animation is reset and its target dropped only when the requested
                // position differs from the current one. Requesting the current position leaves
                // the animation alone.
                if (state.currentIndex() != index || state.currentOffset() != scrollOffset) {
                    val animator = ref.animator
                    animator.reset()
                    animator.target = null
                }
                state.requestPosition(index, scrollOffset)
                // Cleared so the requested index is used as given.
                state.lastKey = null
                val remeasurement = ref.remeasurement
                // A remeasure is forced only when a remeasurement is attached; otherwise the new
                // position takes effect on the next measure.
                if (remeasurement != null) {
                    remeasurement.forceRemeasure()
                }
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(
        value: Any?,
        completion: Continuation?
    ): Continuation {
        val scrollToItemContinuation =
            ScrollToItemContinuation(outer, index, scrollOffset, completion)
        return scrollToItemContinuation
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val continuation = create(p1 as FlowScope?, p2 as Continuation?) as ScrollToItemContinuation
        continuation.invokeSuspend(Unit)
        return Unit
    }
}
