/*
 * Builds a RemoteConfig by wiring a RemoteConfigImpl to two settings-backed device storages, one
 * for cached values and one for custom values, plus an in-memory storage and the given data
 * source. buildFeatures collects feature declarations into a list typed for this factory.
 */
package ru.renritec.multiplatform.core.remoteconfig

import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.core.remoteconfig.common.RemoteConfigImpl
import ru.renritec.multiplatform.core.remoteconfig.sources.RemoteConfigDataSource
import ru.renritec.multiplatform.core.remoteconfig.storages.DeviceStorage
import ru.renritec.multiplatform.core.remoteconfig.storages.MemoryStorage
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * The two device storages share one settings provider and are told apart only by their storage
 * names.
 */
public fun RemoteConfig(
    features: List<FeatureData<Any>>,
    remoteConfigDataSource: RemoteConfigDataSource,
    applicationScope: CoroutineScope,
    settingsProvider: SettingsProvider,
    cacheStorageName: String = "FEATURE_STORAGE_NAME",
    customStorageName: String = "CUSTOM_FEATURE_STORAGE_NAME",
): RemoteConfig = RemoteConfigImpl(
    features = features,
    cacheStorage = DeviceStorage(
        settingsProvider = settingsProvider,
        storageName = cacheStorageName,
    ),
    customValuesStorage = DeviceStorage(
        settingsProvider = settingsProvider,
        storageName = customStorageName,
    ),
    localMemoryStorage = MemoryStorage(),
    remoteConfigDataSource = remoteConfigDataSource,
    applicationScope = applicationScope,
)

public fun buildFeatures(builder: MutableList<FeatureData<*>>.() -> Unit): List<FeatureData<Any>> {
    val list: MutableList<FeatureData<*>> = arrayListOf()
    list.builder()
    // The cast is unchecked: at run time it is the same mutable list, still holding features of
    // any value type.
    @Suppress("UNCHECKED_CAST")
    return list as List<FeatureData<Any>>
}
