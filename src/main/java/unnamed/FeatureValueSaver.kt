/*
 * Saves a boolean for a titled item in the checker's cache store, then refreshes the checker's
 * results, so the refresh runs after the value is saved.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FeatureValueSaver(
    private val checker: ItemAvailabilityChecker,
    private val feature: TitledItem,
    private val value: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        checker.checker.cacheStore.save(feature, value)
        checker.refreshResults()
    }
}
