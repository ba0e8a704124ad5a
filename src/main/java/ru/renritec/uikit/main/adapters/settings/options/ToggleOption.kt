/*
 * Describes a settings switch whose checked state is read and written through caller-supplied
 * functions instead of being stored.
 */
package ru.renritec.uikit.main.adapters.settings.options

class ToggleOption(
    override val type: SettingsOptionsType,

    val titleRes: Int,
    val iconRes: Int,
    val isEnabled: Boolean,

    val setChecked: (Boolean) -> Unit,
    val isChecked: () -> Boolean,
) : SettingsOptions
