/*
 * Sealed root for all settings rows; each implementation reports its row kind through type.
 */
package ru.renritec.uikit.main.adapters.settings.options

sealed interface SettingsOptions {
    val type: SettingsOptionsType
}
