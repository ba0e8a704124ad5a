/*
 * Settings row that carries a data string and a click callback; arrow and enabled default to true,
 * and its type is always DATA.
 */
package ru.renritec.rutubecore.ui.fragment.profile.model

class DataOption(
    val iconRes: Int,
    val titleRes: Int,
    val data: String,
    val onClick: () -> Unit,
    val isShowArrow: Boolean = true,
    val isEnabled: Boolean = true
) : SettingsOptions {

    override val type: SettingsOptionsType
        get() = SettingsOptionsType.DATA
}
