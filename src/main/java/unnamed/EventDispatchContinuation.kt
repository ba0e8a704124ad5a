/*
 * Runs once per provider state it is invoked with. The when branches are tried in order and the
 * first match wins. States matched by none of them produce no call at all.
 */
package unnamed

/**
 * Преобразует состояние [ProviderBase] в соответствующее событие: часть состояний
 * передаётся в [PlayerAdsTracker.adsTracker], остальные — через [PlayerAdsTracker.emitEvent].
 */
class EventDispatchContinuation(
    private val owner: PlayerAdsTracker,
) : suspend (ProviderBase) -> Unit {

    override suspend fun invoke(state: ProviderBase) {
        // For a quality state, auto quality becomes AutoQuality; otherwise the height is passed
        // on, so a height of 720 yields FixedHeight(720).
        when (state) {
            is RangeState -> owner.emitEvent(
                TimeRange2(
                    state.interval,
                    state.timePassed,
                    state.timeRemaining
                )
            )
            // This branch has no is, so it compares by equality and only the ProviderStates value
            // itself reaches it.
            ProviderStates -> owner.adsTracker.onEvent(EmptyEvent)
            is IdleProviderState -> owner.adsTracker.onEvent(UnitEvent)
            is StoppedState -> owner.adsTracker.onEvent(StoppedEvent)
            is PlayingStarted -> owner.emitEvent(PlayPauseChangedByUser(state.isPlaying))
            is PausedState -> owner.emitEvent(EndScreenNextVideoShown(state.nextVideo, state.position))
            is ClickedState -> owner.emitEvent(EndScreenNextVideoClickedEvent(state.nextVideo, state.position))
            is ErrorState -> owner.emitEvent(FixedHeightEvent(state.height))
            is DefaultProvider -> owner.emitEvent(DefaultEvent)
            is QualityState -> owner.emitEvent(
                if (state.quality.isAuto) AutoQuality
                else FixedHeight(state.quality.height)
            )
        }
    }
}
