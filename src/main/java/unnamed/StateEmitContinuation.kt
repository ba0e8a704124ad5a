package unnamed

/**
 * Pushes the collected value into the view model's segment flow.
 *
 * @param source Collected value.
 */
internal class StateEmitContinuation(
    private val viewModel: PlaybackSegmentViewModel,
) {
    suspend fun emit(source: Source) {
        // Each value is forwarded as is, with no filtering here.
        viewModel.mutableSegmentFlow.push(source)
    }
}
