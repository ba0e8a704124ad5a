package ru.renritec.multiplatform.core.remoteconfig.storages

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

/**
 * Entries are keyed by feature.key, so two features with the same key share one stored value.
 */
internal interface RemoteConfigStorage {

    fun remove(feature: FeatureData<*>)

    fun contains(feature: FeatureData<*>): Boolean

    /**
     * Returns value with [feature].
     *
     * If there is no such feature then returns [feature].defaultValue.
     */
    fun <T : Any> getValue(feature: FeatureData<T>): T

    /**
     * Sets [value] for feature with [feature].
     */
    fun <T : Any> setValue(feature: FeatureData<T>, value: T?)
}
