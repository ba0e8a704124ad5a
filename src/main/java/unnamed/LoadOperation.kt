/*
 * Sends a Load event, then returns the items of a content state, either the current one or an
 * awaited one, and rethrows an awaited error.
 */
package unnamed

class LoadOperation(
    private val pageLoader: PageLoader,
) {

    suspend fun load(): Any? {
        pageLoader.send(LoadEvent.Load)
        val state = pageLoader.state.value
        if (state is ContentData2) {
            return state.items
        }

        val awaited = ComposeHelper.awaitValue(FlowCollectorAdapter(pageLoader.state, 3))
        if (awaited is ContentData2) {
            return awaited.items
        }
        if (awaited is ErrorResult2) {
            throw awaited.error
        }
        // Any other awaited state fails.
        throw Exception()
    }
}
