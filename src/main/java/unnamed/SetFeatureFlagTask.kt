/*
 * Writes isEnabled under FeatureFlagStore.enabledKey into the store's dataStore through ce2.U.
 */
package unnamed

class SetFeatureFlagTask(
    private val store: FeatureFlagStore,
    private val isEnabled: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        ce2.U(store.dataStore, FeatureFlagStore.enabledKey, isEnabled)
    }
}
