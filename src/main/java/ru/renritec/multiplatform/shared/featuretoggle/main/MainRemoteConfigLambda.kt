package ru.renritec.multiplatform.shared.featuretoggle.main

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreConfigData
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureToggle

/**
 * Настройка собора параметров ремоут конфига.
 */
internal val MainRemoteConfigLambda: (buildFeatures: MutableList<FeatureData<*>>) -> Unit = {
    it.addAll(FeatureToggle.values())
    it.addAll(CoreFeatureToggle.values())
    it.addAll(ConfigData.values())
    it.addAll(CoreConfigData.values())
}
