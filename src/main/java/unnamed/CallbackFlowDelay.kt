package unnamed

suspend fun CallbackFlowSource.CallbackFlowDelay(scope: ConfigurableScope) {
    // Wait for the configured delay before sending the action.
    DelayHelper2.delay(this.delayMillis)
    val logger = Logger3.getInstance()
    val constant: Short = ShortConstants.value
    val flag: Short = this.flag
    // The scope must also be a ChannelEmitter, or offering this action throws ClassCastException.
    val action = ChannelAction(7)
    (scope as ChannelEmitter).offer(action)
}
