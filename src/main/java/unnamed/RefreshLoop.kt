package unnamed

import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then calls the owner's repeat callback every 150 ms while its repeating flag stays
 * set.
 */
internal suspend fun RefreshLoop(owner: PlayerStateMerger) {
    delay(500)
    while (owner.repeating) {
        owner.onRepeat.invoke()
        delay(150)
    }
}
