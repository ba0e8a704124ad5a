package unnamed

class ValueDispatchCoroutine(
    private val processor: VideoActionProcessor,
    private val value: PlayerEvent2.Playable,
) {

    /**
     * The emit runs in the caller's coroutine; nothing new is launched.
     */
    suspend operator fun invoke() {
        processor.eventFlow.emit(value)
    }
}
