package ru.renritec.multiplatform.core.remoteconfig

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus

/**
 * getCustomFeatureValue returns null when no custom value is set, while getFeatureValue returns a
 * non-null T, so it always yields a value. fetchAsync returns nothing, so its outcome cannot be
 * read from the call; use fetch when the status is needed. Custom values stay until
 * removeCustomFeatureValue is called for that feature.
 */
public interface RemoteConfig {
    
    /**
     * Fetches the Remote Config condition and applies them.
     *
     * @param forceLoad If true - data will be requested from the server bypassing the time limit for
     *         repeated requests
     * @param silentUpdate If true - errors won't be processed
     * @return If data is successfully retrieved and applied: [RemoteConfigStatus.Success]
     *         If data is failed to load: [RemoteConfigStatus.NotFetched]
     */
    public suspend fun fetch(forceLoad: Boolean = false, silentUpdate: Boolean = false): RemoteConfigStatus
    
    /**
     * Fetches the Remote Config condition асинхронно (fire and forget) and applies them.
     *
     * @param forceLoad If true - data will be requested from the server bypassing the time limit for
     *         repeated requests
     * @param silentUpdate If true - errors won't be processed
     */
    public fun fetchAsync(forceLoad: Boolean = false, silentUpdate: Boolean = false)
    
    /**
     * Method for reading a custom feature value.
     *
     * @return null if there is not value set, parsed value otherwise
     */
    public fun <T : Any> getCustomFeatureValue(feature: FeatureData<T>): T?
    
    /**
     * Method for reading the feature value.
     */
    public fun <T : Any> getFeatureValue(feature: FeatureData<T>): T
    
    /**
     * Removes custom value for a given feature.
     */
    public fun <T : Any> removeCustomFeatureValue(feature: FeatureData<T>)
    
    /**
     * Resets [RemoteConfig] to basic status
     */
    public fun reset()
    
    /**
     * Sets custom value for a given feature.
     */
    public fun <T : Any> setCustomFeatureValue(feature: FeatureData<T>, value: T)
}
