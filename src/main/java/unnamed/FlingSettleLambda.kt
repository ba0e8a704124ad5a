/*
 * Passes the view velocity to the start node's a as the second argument when nothing was consumed,
 * otherwise as the first, with zero in the other slot.
 */
package unnamed

class FlingSettleLambda(private val consumed: Boolean,
    private val shouldDispatchChildFling: ScrollOwner,
    private val viewVelocity: Long
) {
    suspend operator fun invoke() {
        if (!consumed) {
            shouldDispatchChildFling.startNode.a(0L, viewVelocity)
        } else {
            shouldDispatchChildFling.startNode.a(viewVelocity, 0L)
        }
    }
}
