/*
 * Switch row that reads its state through isChecked and writes it through setChecked, storing none
 * itself; its type is always TOGGLE.
 */
package ru.renritec.rutubecore.ui.fragment.profile.model

class ToggleOption(
    val iconRes: Int,
    val titleRes: Int,
    val setChecked: (Boolean) -> Unit,
    val isChecked: () -> Boolean,
    val isEnabled: Boolean = true
) : SettingsOptions {
    override val type: SettingsOptionsType
        get() = SettingsOptionsType.TOGGLE
}
