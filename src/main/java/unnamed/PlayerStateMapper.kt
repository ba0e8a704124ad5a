/*
 * Maps each ReferenceState to a PlayerInfo that carries the video id, the state's index and a
 * status derived from the reference. The result is passed to the delegate collector.
 */
package unnamed

import ru.renritec.player.core.PlaybackProvider.PlayerInfo

class PlayerStateMapper(
    val delegate: FlowCollector2,
    player: PlaylistForwardingPlayer?
) : FlowCollector2 {
    override suspend fun collect(value: Any?) {
        val refState = value as ReferenceState
        val videoModel = refState.video
        val reference = refState.reference
        val status: StatusValue
        // InitializedRef is matched by type and the other references by equality.
        // NotInitializedRef reports Initializing, just like InitializingRef. Any other reference
        // throws NoWhenBranchMatchedException.
        if (reference is InitializedRef) {
            status = StatusValue.Initialized
        } else if (reference == InitializingRef) {
            status = StatusValue.Initializing
        } else if (reference == FailedRef) {
            status = StatusValue.InitializedFailed
        } else if (reference == UnavailableRef) {
            status = StatusValue.NotAvailable
        } else {
            if (reference != NotInitializedRef) {
                throw NoWhenBranchMatchedException()
            }
            status = StatusValue.Initializing
        }
        delegate.collect(
            PlayerInfo(
                videoModel.id,
                refState.index,
                status
            )
        )
    }
}
