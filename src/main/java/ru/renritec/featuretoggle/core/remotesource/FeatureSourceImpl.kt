/*
 * Combines an ordered list of configuration sources. A fetch stops at the first source that
 * reports success, a lookup takes the first non-null value, and listeners are registered with
 * every source.
 */
package ru.renritec.featuretoggle.core.remotesource

internal class FeatureSourceImpl(
    private val configSources: List<ConfigSource>
) : FeatureSource {

    override suspend fun fetchRemoteConfig(): FetchStatus {
        // With an empty source list this unfetched default is returned; if every source fails, the
        // last source's status is returned.
        var fetchStatus = FetchStatus()
        configSources.forEach {
            fetchStatus = it.remoteConfigFetch()
            if (fetchStatus.isFetched) {
                return fetchStatus
            }
        }
        return fetchStatus
    }

    override fun <T : Any> getValue(key: String, defaultValue: T): T {
        return getRemoteFeatureValue(key, defaultValue)
    }

    override fun addListener(listener: ConfigSource.FetchListener) {
        configSources.forEach { it.addListener(listener) }
    }

    override fun removeListener(listener: ConfigSource.FetchListener) {
        configSources.forEach { it.removeListener(listener) }
    }

    // The first source that has a value for the key wins.
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getRemoteFeatureValue(
        key: String,
        defaultValue: T
    ): T {
        var value: T? = null
        for (source in configSources) {
            // The requested type comes from the default's runtime class, so a default of 5 asks
            // each source for an Int.
            value = source.getValue(key, defaultValue::class) as? T
            if (value != null) {
                break
            }
        }
        return (value ?: defaultValue)
    }
}
