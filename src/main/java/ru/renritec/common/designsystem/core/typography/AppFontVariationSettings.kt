/*
 * Keeps variable-font axis values as tag-to-integer pairs, fixing every axis except width, and
 * rebuilds the Compose settings object from them on each read.
 */
package ru.renritec.common.designsystem.core.typography

import androidx.compose.ui.text.font.FontVariation

class AppFontVariationSettings(
    fontWidth: Int,
) {
    /**
     * Mutable, so a change to an entry shows up in every later read of the settings.
     */
    val settings: MutableMap<String, Int> =
        mutableMapOf(
            "XOPQ" to 96,
            "XTRA" to 468,
            "YOPQ" to 79,
            "YTAS" to 750,
            "YTDE" to -203,
            "YTFI" to 738,
            "YTLC" to 514,
            "YTUC" to 712,
            "wdth" to fontWidth,
        )

    val fontVariationSettings: FontVariation.Settings
        get() {
            return FontVariation.Settings(
                *(
                    settings
                        .map { setting ->
                            if (setting.key == "wdth") {
                                // Width goes through the dedicated width helper; all other tags
                                // are passed as raw settings.
                                FontVariation.width(setting.value.toFloat())
                            } else {
                                FontVariation.Setting(setting.key, setting.value.toFloat())
                            }
                        }.toTypedArray()
                ),
            )
        }
}
