package unnamed

/** Forwards millisecond values to the delegate as whole seconds. */
class SecondsDelayCollector(
    val delegate: FlowCollector2,
    playbackController: PlaybackController?,
) : FlowCollector2 {

    override suspend fun emit(value: Any) {
        // Integer division truncates toward zero, for example 1999 ms becomes 1 second.
        delegate.emit((value as Number).toLong() / 1000L)
    }
}
