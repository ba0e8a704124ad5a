/*
 * Lets a debug screen override string remote-config features. Edits and resets change custom
 * values in RemoteConfig, then updateViewState recomputes every item and replaces the list in the
 * shared state flow.
 */
package ru.renritec.common.debugpanel.core.features.remoteconfig

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

public class RemoteConfigsController(
  private val features: List<FeatureData<String>>,
  private val remoteConfig: RemoteConfig,
  private val viewStateFlow: MutableStateFlow<List<RemoteConfigItem>>
) {
  public fun onConfigChange(
    feature: FeatureData<String>,
    value: String
  ) {
    remoteConfig.setCustomFeatureValue(feature, value)
    updateViewState()
  }

  public fun reset() {
    // Only overrides for the features in this list are removed; custom values for other features
    // stay stored.
    features.forEach { remoteConfig.removeCustomFeatureValue(it) }
    updateViewState()
  }

  public fun updateViewState() {
    viewStateFlow.value = getRemoteConfigs()
  }

  public fun getRemoteConfigs(): List<RemoteConfigItem> {
    // Each item shows its custom value if one is set, otherwise the remote value.
    return features.map { feature ->
      RemoteConfigItem(
        feature = feature,
        value = remoteConfig.getCustomFeatureValue(feature)
          ?: remoteConfig.getFeatureValue(feature)
      )
    }
  }

  public data class RemoteConfigItem(
    val feature: FeatureData<String>,
    val value: String
  )
}
