/*
 * Tracks the first visible position and calls b on requests with PREV or NEXT when scrolling nears
 * either edge of the loaded items.
 */
package unnamed

class PagingLoader(private var position: Int) {
    val requests = ewc.b(0, 7, null)
    private val threshold: Byte = 3
    var hasPrevProvider: Function0<Boolean> by ProviderDelegate(1.toByte())
    var hasNextProvider: Function0<Boolean> by ProviderDelegate(1.toByte())

    suspend fun prefetchNeighbors(firstVisible: Int, lastVisible: Int, total: Int) {
        // Example: position 5 and firstVisible 2 means scrolling toward the start within 3 items
        // of it, so PREV is requested if hasPrevProvider agrees.
        if (position >= firstVisible && firstVisible <= threshold && hasPrevProvider.invoke()) {
            requests.b(PageDirection.PREV)
            position = firstVisible
            return
        }
        // Example: total 50 and lastVisible 47 or more, with position at or before firstVisible,
        // requests NEXT if hasNextProvider agrees.
        if (position <= firstVisible && lastVisible >= total - threshold && hasNextProvider.invoke()) {
            requests.b(PageDirection.NEXT)
        }
        // Updated on every path, so the next call compares against this scroll state.
        position = firstVisible
    }

    companion object {
        val descriptorFactory: ActivityDelegate = ActivityDelegate(4.toByte())
        val compositeCallback: CompositeCallback = CompositeCallback(
            FirstPartCallback(23.toByte()),
            SecondPartCallback(2.toByte()),
            15.toByte()
        )
    }
}
