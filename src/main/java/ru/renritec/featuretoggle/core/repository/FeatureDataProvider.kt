/*
 * Supplies the declared toggles and config entries whose keys and defaults are copied into cache
 * after fetches.
 */
package ru.renritec.featuretoggle.core.repository

import ru.renritec.featuretoggle.core.BaseConfigData
import ru.renritec.featuretoggle.core.BaseFeatureToggle

interface FeatureDataProvider {
    val configData: List<BaseConfigData>
    val features: List<BaseFeatureToggle>
}
