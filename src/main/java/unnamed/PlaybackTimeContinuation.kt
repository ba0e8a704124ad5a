package unnamed

/**
 * Сбрасывает целевую позицию и отправляет [IdleState], когда время её достигло,
 * затем передаёт время каждому слушателю.
 */
class PlaybackTimeContinuation(
    private val owner: PlaybackPlugin,
) : suspend (t84) -> Unit {
    override suspend fun invoke(time: t84) {
        val position = time.e()
        // Clearing targetPosition makes the reset fire once, so later ticks at or past it don't
        // resend IdleState.
        owner.targetPosition?.takeIf { position >= it }?.let {
            owner.targetPosition = null
            owner.tracker.stateChannel.offer(IdleState)
        }
        owner.listeners.forEach { it.onTimeUpdate(position) }
    }
}
