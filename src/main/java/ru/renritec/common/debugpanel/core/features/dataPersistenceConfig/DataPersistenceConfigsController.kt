package ru.renritec.common.debugpanel.core.features.dataPersistenceConfig

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

class DataPersistenceConfigsController {

    private lateinit var remoteConfig: RemoteConfig
    private lateinit var features: List<FeatureData<Int>>
    private lateinit var viewStateFlow: MutableStateFlow<List<DataPersistenceConfigItem>>

    fun onConfigChanged(feature: FeatureData<Int>, value: Int) {
        remoteConfig.setCustomFeatureValue(feature, value)
        updateViewState()
    }

    /**
     * Removes only overrides for the listed features, then republishes the fallback values.
     */
    fun reset() {
        features.forEach {
            remoteConfig.removeCustomFeatureValue(it)
        }
        updateViewState()
    }

    private fun updateViewState() {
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
     * feature is private but still part of equals, so items for different features stay distinct.
     */
    data class DataPersistenceConfigItem(
        private val feature: FeatureData<Int>,
        val value: Int
    )
}
