/*
 * Lets a debug screen override integer remote-config features and publishes their effective values
 * to a state flow. Each change or reset writes to RemoteConfig first, then rebuilds the whole item
 * list from the feature list, so the flow matches the stored overrides. The constructor does not
 * fill the flow; updateViewState publishes the initial values.
 */
package ru.renritec.common.debugpanel.core.features.dataPersistenceConfig

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

class DataPersistenceConfigsController(
    private val remoteConfig: RemoteConfig,
    private val features: List<FeatureData<Int>>,
    private val viewStateFlow: MutableStateFlow<List<DataPersistenceConfigItem>>
) {

    fun onConfigChanged(feature: FeatureData<Int>, value: Int) {
        remoteConfig.setCustomFeatureValue(feature, value)
        updateViewState()
    }

    /**
     * Clears overrides only for the features this controller was given.
     */
    fun reset() {
        features.forEach {
            remoteConfig.removeCustomFeatureValue(it)
        }
        updateViewState()
    }

    fun updateViewState() {
        viewStateFlow.value = getRemoteConfigs()
    }

    private fun getRemoteConfigs(): List<DataPersistenceConfigItem> {
        return features.map {
            DataPersistenceConfigItem(
                feature = it,
                value = remoteConfig.getCustomFeatureValue(it) ?: remoteConfig.getFeatureValue(it)
            )
        }
    }

    /**
     * feature is part of equals, so items for different features stay distinct; the screen names
     * each row by its key and reports changes with it.
     */
    data class DataPersistenceConfigItem(
        val feature: FeatureData<Int>,
        val value: Int
    )
}
