/*
 * Collects the owner's events with a LaunchAction built from that owner; the Nothing return type
 * means it ends only by throwing, for example on cancellation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LaunchCoroutine(
    private val owner: FeedController,
) : suspend (CoroutineScope) -> Nothing {
    override suspend operator fun invoke(scope: CoroutineScope): Nothing {
        val owner = owner

        val action = LaunchAction(owner, 1)
        owner.events.collect(action)
    }
}
