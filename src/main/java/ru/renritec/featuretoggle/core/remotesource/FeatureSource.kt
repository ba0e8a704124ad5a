/*
 * Facade over configuration sources that returns the caller's default when no source holds the
 * key.
 */
package ru.renritec.featuretoggle.core.remotesource

internal interface FeatureSource {

    suspend fun fetchRemoteConfig(): FetchStatus

    fun <T : Any> getValue(key: String, defaultValue: T): T

    fun addListener(listener: ConfigSource.FetchListener)

    fun removeListener(listener: ConfigSource.FetchListener)
}
