package unnamed

import kotlinx.coroutines.flow.SharingCommand

class SharingStartContinuation(
    private val upstream: FlowSource<Any?>,
    private val shared: SharingSink<Any?>,
    private val initialValue: Any?,
) : suspend (SharingCommand) -> Unit {

    override suspend fun invoke(command: SharingCommand) {
        // SharingCommand ordinals: 0 is START, 1 is STOP, 2 is STOP_AND_RESET_REPLAY_CACHE.
        when (command.ordinal) {
            0 -> upstream.collect(shared)
            1 -> { }
            2 -> {
                // Without an initial value the replay cache is cleared. Otherwise the initial
                // value is emitted again.
                if (initialValue === Markers.NOT_SET) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
