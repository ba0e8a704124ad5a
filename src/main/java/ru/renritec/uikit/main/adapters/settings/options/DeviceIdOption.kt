/*
 * Settings row holding only an enabled flag and a click callback, both with defaults.
 */
package ru.renritec.uikit.main.adapters.settings.options

class DeviceIdOption : SettingsOptions {
    override lateinit var type: SettingsOptionsType
    var isEnabled: Boolean = false
    var onClick: () -> Unit = {}
}
