package unnamed

class FlowCollectCoroutine2(private val manager: AdBreakManager) {
    suspend fun run() {
        // Suspends while the flow emits, and DispatchLambda handles each value.
        manager.events.collect(FlowEventDispatcher(manager, 0.toByte()))
    }
}
