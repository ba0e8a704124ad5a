/*
 * Reads feature values from Firebase Remote Config for the synchronized remote source base class.
 * fetchInternal applies the fetch settings, then fetches and activates values on the IO
 * dispatcher. getValueInternal reads the activated values, choosing a typed getter from the
 * runtime type of each key's default value.
 */
package ru.renritec.multiplatform.core.remoteconfig.sources.remote.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.remoteconfig.common.exceptions.UnsupportedTypeException
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus
import ru.renritec.multiplatform.core.remoteconfig.sources.SynchronizedRemoteDataSource

@Suppress("UNCHECKED_CAST")
class FirebaseDataSource(
    val remoteConfig: FirebaseRemoteConfig,
    val fetchTimeoutSeconds: Long = 8L,
    val minimumFetchIntervalSeconds: Long = 0L,
) : SynchronizedRemoteDataSource() {

    override suspend fun fetchInternal(): RemoteConfigStatus = withContext(Dispatchers.IO) {
        val settings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = minimumFetchIntervalSeconds
            fetchTimeoutInSeconds = fetchTimeoutSeconds
        }
        // continueWithTask starts fetchAndActivate once the settings task completes, and await
        // rethrows any failure. Success is therefore returned only when the fetch task ends
        // without error, whether or not new values were activated.
        remoteConfig.setConfigSettingsAsync(settings)
            .continueWithTask {
                remoteConfig.fetchAndActivate()
            }
            .await()
        RemoteConfigStatus.Success
    }

    override suspend fun <T : Any> getValueInternal(key: FeatureData<T>): T? {
        // A key absent from the config map gives null instead of the getter's static default.
        if (!remoteConfig.all.containsKey(key.key)) {
            return null
        }
        // Int and Float are read through the wider getters and then narrowed, so 3000000000 read
        // as Int becomes -1294967296.
        val value: Any = when (key.defaultValue) {
            is Boolean -> remoteConfig.getBoolean(key.key)
            is Double -> remoteConfig.getDouble(key.key)
            is Float -> remoteConfig.getDouble(key.key).toFloat()
            is Int -> remoteConfig.getLong(key.key).toInt()
            is Long -> remoteConfig.getLong(key.key)
            is String -> remoteConfig.getString(key.key)
            else -> throw UnsupportedTypeException(key)
        }
        return value as T?
    }
}
