/*
 * Each invocation runs the block with the owner's state, read at call time, and the given scope.
 */
package unnamed

class BlockInvokeCoroutine(
    private val owner: SearchFeedItemCoroutine,
    private val block: suspend (FeedItemState, FeedItemScope) -> Unit
) {
    suspend operator fun invoke(scope: FeedItemScope) {
        block(owner.state, scope)
    }
}
