/*
 * Clickable settings row whose arrow, enabled state and separator default to true; its type is
 * always ACTION.
 */
package ru.renritec.rutubecore.ui.fragment.profile.model

data class ActionOption(
    val iconRes: Int,
    val titleRes: Int,
    val onClick: () -> Unit,
    val isShowArrow: Boolean = true,
    val isEnabled: Boolean = true,
    val isShowSeparator: Boolean = true
) : SettingsOptions {
    override val type: SettingsOptionsType
        get() = SettingsOptionsType.ACTION
}
