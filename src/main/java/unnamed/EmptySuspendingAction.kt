/*
 * Suspending action over a PlayerSessionScope whose invocation returns at once with no effect.
 */
package unnamed

class EmptySuspendingAction : suspend (PlayerSessionScope) -> Unit {
    override suspend fun invoke(playerSessionScope: PlayerSessionScope) {
        // Intentionally does nothing.
    }
}
