/*
 * Appends all kids and core feature toggles and config data values to the given list, in the order
 * kids toggles, core toggles, kids config, core config; existing entries stay, and duplicates are
 * not removed.
 */
package ru.renritec.multiplatform.shared.featuretoggle.kids

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreConfigData
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureToggle

internal object KidsRemoteConfigBuilder : (MutableList<FeatureData<*>>) -> Unit {
    override fun invoke(buildFeatures: MutableList<FeatureData<*>>) {
        buildFeatures.addAll(FeatureToggle.values())
        buildFeatures.addAll(CoreFeatureToggle.values())
        buildFeatures.addAll(ConfigData.values())
        buildFeatures.addAll(CoreConfigData.values())
    }
}
