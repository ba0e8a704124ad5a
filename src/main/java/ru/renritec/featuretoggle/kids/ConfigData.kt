/*
 * Lists the kids app's string config entries. Each one passes its key, default value and display
 * title to BaseConfigData.
 */
package ru.renritec.featuretoggle.kids

import ru.renritec.featuretoggle.core.BaseConfigData

enum class ConfigData(
    override val key: String,
    override val defaultValue: Any,
    override val title: String
) : BaseConfigData {
    KIDS_ANDROID_PROMO_SCREEN("KIDS_ANDROID_PROMO_SCREEN", "", "Promo screens (new feature/update)"),
    KIDS_ANDROID_ONBOARDING("KIDS_ANDROID_ONBOARDING", "", "Onboarding screen config"),
}
