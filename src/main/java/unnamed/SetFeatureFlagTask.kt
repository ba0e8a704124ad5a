package unnamed

/**
 * Each run writes the same captured isEnabled value under enabledKey.
 */
class SetFeatureFlagTask(
    private val store: FeatureFlagStore,
    private val isEnabled: Boolean
) : suspend (j13) -> Unit {

    override suspend fun invoke(scope: j13) {
        ce2.U(store.dataStore, FeatureFlagStore.enabledKey, isEnabled)
    }
}
