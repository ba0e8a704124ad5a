/*
 * Publishes the session in the holder while its events run; finally clears it even on failure or
 * cancellation.
 */
package unnamed

internal class LocalSessionRunner(
    private val owner: LocalSessionHolder,
    private val localSession: ChannelSubscription
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            owner.sessionState.value = localSession
            localSession.events.awaitCompletion()
        } finally {
            owner.sessionState.value = null
        }
    }
}
