/*
 * Hands the running context's callback handler a poll callback bound to this session.
 */
package unnamed

suspend fun StreamingSession.RunningContextCollector(runningContext: VastSequentialLoader) {
    val handler = runningContext.callbacks.handler
    val pollAction = PollAction(this, 0.toByte())
    handler.handle(PollCallback(pollAction))
}
