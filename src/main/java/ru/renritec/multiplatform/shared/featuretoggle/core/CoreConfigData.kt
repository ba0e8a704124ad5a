/*
 * Defines String config keys for two Android screens, and each entry reuses its constant name as
 * the key.
 */
package ru.renritec.multiplatform.shared.featuretoggle.core

import config.ConfigKey

enum class CoreConfigData(
    override val key: String,
    override val title: String,
    override val defaultValue: String = "",
) : ConfigKey<String> {
    /**
     * Neither entry passes a default, so both take the constructor's default value.
     */
    ANDROID_PROMO_SCREEN(
        key = "ANDROID_PROMO_SCREEN",
        title = "Promo screens (new feature/update)",
    ),
    ANDROID_ONBOARDING_SCREEN(
        key = "ANDROID_ONBOARDING_SCREEN",
        title = "Onboarding screen",
    );
}
