/*
 * Lets a debug screen switch boolean feature flags. A switch stores a custom value in
 * RemoteConfig, and a reset removes the custom values for every listed flag. After either step the
 * controller recomputes all items and publishes them to the shared state flow.
 */
package ru.renritec.common.debugpanel.core.features.toggles

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

public class FeatureTogglesController(
  private val featureToggles: List<FeatureData<Boolean>>,
  private val remoteConfig: RemoteConfig,
  private val viewStateFlow: MutableStateFlow<List<FeatureItem>>
) {
  public fun onToggleSwitched(
    feature: FeatureData<Boolean>,
    value: Boolean
  ) {
    // The override is written before the list is rebuilt, so the published list already holds the
    // new value.
    remoteConfig.setCustomFeatureValue(feature, value)
    updateViewState()
  }

  /** сбрасывает все флаги к значениям по умолчанию */
  public fun reset() {
    featureToggles.forEach {
      remoteConfig.removeCustomFeatureValue(it)
    }
    updateViewState()
  }

  public fun updateViewState() {
    // Assigning a list equal to the current one emits nothing, because MutableStateFlow skips
    // equal values and FeatureItem compares by content.
    viewStateFlow.value = getFeatureToggles()
  }

  public fun getFeatureToggles(): List<FeatureItem> {
    return featureToggles.map { feature ->
      FeatureItem(
        feature = feature,
        value = remoteConfig.getCustomFeatureValue(feature)
          ?: remoteConfig.getFeatureValue(feature)
      )
    }
  }

  public data class FeatureItem(
    val feature: FeatureData<Boolean>,
    val value: Boolean
  )
}
