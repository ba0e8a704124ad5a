/*
 * Configuration source backed by the Firebase Remote Config singleton. Construction installs
 * bundled XML defaults. Each fetch applies settings and then fetches and activates; listeners are
 * notified only on success, and any exception becomes a failed FetchStatus. Reads map the
 * requested Kotlin class to the matching typed getter and return null for keys absent from the
 * config.
 */
package ru.renritec.featuretoggle.core.remotesource.delegates

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.tasks.await
import ru.renritec.featuretoggle.core.R
import ru.renritec.featuretoggle.core.exceptions.UnsupportedTypeException
import ru.renritec.featuretoggle.core.remotesource.ConfigSource
import ru.renritec.featuretoggle.core.remotesource.FetchStatus
import kotlin.reflect.KClass

internal class FirebaseDelegate : ConfigSource {

    private val fetchListeners = mutableListOf<ConfigSource.FetchListener>()
    private var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        remoteConfig.apply {
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    @Suppress("detekt.UNCHECKED_CAST", "detekt.TooGenericExceptionCaught")
    override suspend fun remoteConfigFetch(): FetchStatus {
        return try {
            val config = remoteConfigSettings {
                minimumFetchIntervalInSeconds = MINIMUM_FETCH_INTERVAL
                fetchTimeoutInSeconds = FETCH_TIMEOUT_DURATION
            }
            // Settings are applied before fetchAndActivate is chained, so the zero minimum
            // interval and the timeout govern this fetch; await suspends until the chain completes
            // or throws.
            remoteConfig
                .setConfigSettingsAsync(config)
                .continueWithTask { remoteConfig.fetchAndActivate() }
                .await()
            fetchListeners.forEach { it.onFetched() }
            FetchStatus(isFetched = true)
        } catch (exception: Exception) {
            FetchStatus(
                isFetched = false,
                errorMessage = exception.message,
                exception = exception
            )
        }
    }

    @Suppress("detekt.UNCHECKED_CAST")
    override fun <T : Any> getValue(key: String, clazz: KClass<T>): T? {
        // The key set from all includes the defaults set in init, so a key with a bundled default
        // is found here and ends the lookup in FeatureSourceImpl.
        val value = if (remoteConfig.all.contains(key)) {
            remoteConfig.let {
                when (clazz) {
                    Float::class -> it.getDouble(key).toFloat()
                    Double::class -> it.getDouble(key)
                    Boolean::class -> it.getBoolean(key)
                    // Int and Float are read through the Long and Double getters and then
                    // narrowed, which can lose range or precision.
                    Int::class -> it.getLong(key).toInt()
                    Long::class -> it.getLong(key)
                    String::class -> it.getString(key)
                    else -> throw UnsupportedTypeException()
                }
            }
        } else {
            null
        }

        return value as? T
    }

    override fun addListener(listener: ConfigSource.FetchListener) {
        fetchListeners.add(listener)
    }

    override fun removeListener(listener: ConfigSource.FetchListener) {
        fetchListeners.remove(listener)
    }

    private companion object {
        const val MINIMUM_FETCH_INTERVAL = 0L
        const val FETCH_TIMEOUT_DURATION: Long = 8L
    }
}
