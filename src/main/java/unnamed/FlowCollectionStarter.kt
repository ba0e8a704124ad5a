package unnamed

internal class FlowCollectionStarter(
    private val loader: VastSequentialLoader,
    private val state: AdLoadingState,
) {
    /**
     * Suspends while sink is collected, filtering values before dispatch.
     */
    suspend fun run() =
        loader.callbacks.sink.collect(
            FilteringCollector(
                FlowEventDispatcher(state, 7),
            ),
        )
}
