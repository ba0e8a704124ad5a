/*
 * Picks a flow for the given player result and resumes it into the supplied collector, with video
 * content routed through a retry collector on the background dispatcher.
 */
package unnamed

suspend fun PlayOptionsOwner.PlayOptionsErrorHandler(collector: FlowCollector2, playerResult: PlayableContent) {
    val resolver = this.resolver
    // A function reference to this owner's retryOnPlayOptionsError, which only the video branch
    // uses.
    val retryAction = DispatchingFunction(0, this, PlayOptionsOwner::class.java, "retryOnPlayOptionsError", "retryOnPlayOptionsError()V", 0, 11.toByte())
    // Video content gets a retrying flow on the background dispatcher; anything else is wrapped directly.
    val flow: Flow2 = if (playerResult is VideoContent2) {
        val retryCollector = PlayRetryCollector(playerResult, resolver, retryAction, null)
        val holder = DelegatingHolder(retryCollector)
        val dispatcher: TaskDispatcher = DefaultValues.defaultOptions
        ComposeUtils2.flowOn(holder, BackgroundDispatcher.instance)
    } else {
        SuspendDispatch(playerResult, 2.toByte())
    }
    CoreUtils.resumeInvoke(flow, collector)
}
