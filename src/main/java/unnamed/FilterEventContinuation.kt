/*
 * Refreshes the carousel controller for every event except error and loading nodes.
 */
package unnamed

class FilterEventContinuation(
    private val controller: CarouselController,
) {
    suspend fun invokeSuspend(event: NodeSource) {
        if (event !is ErrorNode && event !is LoadingNode) {
            controller.refresh(null, null)
        }
    }
}
