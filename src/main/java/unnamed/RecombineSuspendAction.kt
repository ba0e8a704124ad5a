/*
 * The velocity passes through three stages: finder's post-fling result is added, scope scrolls by
 * that sum, and finder's pre-fling result is added.
 */
package unnamed

/** Passes a velocity through [finder] and [scope] and combines the results. */
internal class RecombineSuspendAction(
    val scope: CoordinateMapper,
    val finder: RenderResult,
) {

    suspend operator fun invoke(
        velocity: UV,
    ): UV {
        val postResult = finder.dispatchPostFling(velocity)
        val vChildAfterParent = velocity + postResult
        val consumedResult = scope.scrollBy(vChildAfterParent)
        val vParentAfterChild = vChildAfterParent + consumedResult

        val scrollResult = finder.dispatchPreFling(vParentAfterChild, consumedResult)
        // The return adds to the input only consumedResult and scrollResult; postResult is left
        // out.
        return velocity + (consumedResult + scrollResult)

    }


}
