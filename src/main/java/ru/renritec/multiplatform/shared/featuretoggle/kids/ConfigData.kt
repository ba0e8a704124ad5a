/*
 * String-valued remote-config entries for the kids app, each pairing a lookup key with a display
 * title.
 */
package ru.renritec.multiplatform.shared.featuretoggle.kids

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

/**
 * Both entries leave defaultValue empty because neither overrides it.
 */
enum class ConfigData(
    override val key: String,
    val title: String,
    override val defaultValue: String = ""
) : FeatureData<String> {
    KIDS_ANDROID_PROMO_SCREEN(
        key = "KIDS_ANDROID_PROMO_SCREEN",
        title = "Promo screens (new feature/update)",
    ),
    KIDS_ANDROID_ONBOARDING(
        key = "KIDS_ANDROID_ONBOARDING",
        title = "Onboarding screen config",
    ),
}
