/*
 * Collects the player source's updates flow, handing each value to a CoroutineAction built with
 * this player state and the byte argument 7.
 */
package unnamed

class ObserveCoroutine(private val playerState: PlayerState) {

    suspend operator fun invoke() {
        val previous = playerState.source.updates()
        val action = CoroutineAction(playerState, 7.toByte())
        previous.collect(action)
    }
}
