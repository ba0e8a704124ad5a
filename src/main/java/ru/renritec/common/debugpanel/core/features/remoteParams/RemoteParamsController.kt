/*
 * Lets a debug screen override integer remote-config features. Every edit or reset changes the
 * custom values stored in RemoteConfig and then rebuilds the whole item list into the shared state
 * flow the view observes.
 */
package ru.renritec.common.debugpanel.core.features.remoteParams

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

public class RemoteParamsController(
  private val features: List<FeatureData<Int>>,
  private val remoteConfig: RemoteConfig,
  private val viewStateFlow: MutableStateFlow<List<RemoteParamsItem>>
) {
  public fun onConfigChange(
    feature: FeatureData<Int>,
    value: Int
  ) {
    remoteConfig.setCustomFeatureValue(feature, value)
    updateViewState()
  }

  public fun reset() {
    features.forEach { remoteConfig.removeCustomFeatureValue(it) }
    updateViewState()
  }

  public fun updateViewState() {
    viewStateFlow.value = getRemoteParams()
  }

  public fun getRemoteParams(): List<RemoteParamsItem> {
    // Items follow the order of features. A stored custom value wins; otherwise the remote value
    // is converted with toInt, so clearing an override shows the remote value again.
    return features.map { feature ->
      RemoteParamsItem(
        feature = feature,
        value = remoteConfig.getCustomFeatureValue(feature)
          ?: remoteConfig.getFeatureValue(feature).toInt()
      )
    }
  }

  public data class RemoteParamsItem(
    val feature: FeatureData<Int>,
    val value: Int
  )
}
