/*
 * Lists the core config entries, each with a String default that CoreFeatureProvider casts back to
 * String.
 */
package ru.renritec.featuretoggle.core

enum class CoreConfigData(
    override val key: String,
    override val defaultValue: Any,
    override val title: String,
) : BaseConfigData {
    /**
     * The stored key omits the ANDROID_ prefix that the constant's name carries.
     */
    ANDROID_APP_SUGGEST_RATE("APP_SUGGEST_RATE", "", "App suggest rate"),
    ANDROID_PROMO_SCREEN("ANDROID_PROMO_SCREEN", "", "Promo screens (new feature/update)"),
    ANDROID_ONBOARDING_SCREEN("ANDROID_ONBOARDING_SCREEN", "", "Onboarding screen"),
}
