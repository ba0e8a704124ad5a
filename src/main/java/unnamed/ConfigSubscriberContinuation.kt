/*
 * Calls the feed's onConfigChanged for each config emission, suspending while the config flow is
 * collected.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConfigSubscriberContinuation(
    private val feed: FeedController,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        feed.configRepository.configFlow.flow.collect {
            feed.onConfigChanged()
        }
    }
}
