package unnamed

class CollectFlowJob(
    private val controller: FeedController,
) {

    suspend fun run() {
        // Each feed item is handed to a FeedCollectorAction bound to this controller.
        controller.feedFlow.collect(FeedCollectorAction(controller, 3))
        // The collection never completes normally
        ErrorLogger.unreachable()
    }
}
