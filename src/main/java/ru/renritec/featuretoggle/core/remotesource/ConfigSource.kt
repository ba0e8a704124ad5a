/*
 * Contract for one remote configuration backend: fetch values, read a typed value by key, and
 * notify listeners after a fetch.
 */
package ru.renritec.featuretoggle.core.remotesource

import kotlin.reflect.KClass

internal interface ConfigSource {

    suspend fun remoteConfigFetch(): FetchStatus

    fun <T : Any> getValue(key: String, clazz: KClass<T>): T?

    fun addListener(listener: FetchListener)

    fun removeListener(listener: FetchListener)

    fun interface FetchListener {
        fun onFetched()
    }
}
