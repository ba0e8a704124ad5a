package ru.renritec.multiplatform.shared.featuretoggle.main

import config.ConfigKey

/**
 * String-valued configs of the mobile app (JSON texts the features decode); empty when not set.
 */
enum class ConfigData(
    override val key: String,
    override val title: String,
    override val defaultValue: String = "",
) : ConfigKey<String> {
    /**
     * The rate-us dialog's config ([ru.renritec.common.rateus.RateUsConfig]).
     */
    ANDROID_RATE_US_CONFIG(
        key = "ANDROID_RATE_US_CONFIG",
        title = "Rate us",
    ),

    /**
     * The geolocation dialog's config.
     */
    ANDROID_GEOLOCATION_DIALOG_CONFIG(
        key = "ANDROID_GEOLOCATION_DIALOG_CONFIG",
        title = "Geolocation dialog",
    ),
}
