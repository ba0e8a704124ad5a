/*
 * Marks the owner as started, then tracks a "start" event with no extra data.
 */
package unnamed

class StartPlaybackContinuation(
    private val owner: PlayerController2,
) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        val owner = owner
        owner.started = true
        owner.tracker.trackEvent("start", null)
    }
}
