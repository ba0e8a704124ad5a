package unnamed

/** Maps the emitted playback progress to a scrub state and publishes it in the view model's scope. */
fun CarouselController.speedTestCoroutine2(
    filter: FilterState,
    isStandby: Boolean,
) {
    val ss = scrubState
    val scope = ScopeProvider.getViewModelScope(this)
    val b = filter.position
    val a = filter.duration
    // A missing duration counts as 0, which always yields LoadingNode below.
    val e = if (a != null) Dispatchers2.toMillis(a.rawValue) else 0L
    val e2 = cutDuration(e)
    val e3 = clampPosition(Dispatchers2.toMillis(b))
    val e4 = clampPosition(Dispatchers2.toMillis(filter.bufferedPosition))
    // -9223372036854775807L marks an unset time.
    val state2 =
        if (e == -9223372036854775807L || e <= 0L || Dispatchers2.toMillis(b) < 0L) {
            LoadingNode
        } else {
            val state = StateNode(e2, e3, e4, frameRateFlow.state.value as PlaylistState)
            // Standby wraps the same state in ErrorNode instead of ActiveStateValue.
            if (isStandby) ErrorNode(state) else ActiveStateValue(state)
        }
    ScopeFactory.launchEmit(ss, scope, state2)
}
