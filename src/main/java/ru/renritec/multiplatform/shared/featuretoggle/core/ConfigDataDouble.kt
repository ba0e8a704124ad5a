/*
 * Declares a single Double-valued config key, exposed through the ConfigKey interface.
 */
package ru.renritec.multiplatform.shared.featuretoggle.core

import config.ConfigKey

enum class ConfigDataDouble(
    override val key: String,
    override val title: String,
    override val defaultValue: Double = 0.0,
) : ConfigKey<Double> {
    /**
     * Passes only key and title, so its default is 0.0.
     */
    YANDEX_APPMETRICA_CRASH_RATE_REPORTING(
        "YANDEX_APPMETRICA_CRASH_RATE_REPORTING",
        "В скольки % случаев нужно включать сбор крашей",
    ),
}
