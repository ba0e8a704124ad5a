/*
 * Immutable settings row that runs a callback on click, with optional icon, arrow, separator and
 * enabled flag.
 */
package ru.renritec.uikit.main.adapters.settings.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ActionOption(
    @DrawableRes
    val iconRes: Int = -1,
    @StringRes
    val titleRes: Int,
    val onClick: () -> Unit,
    val isShowArrow: Boolean = true,
    val isEnabled: Boolean = true,
    val isShowSeparator: Boolean = true
) : SettingsOptions {
    /**
     * The kind is always ACTION, so callers never set it.
     */
    override val type: SettingsOptionsType = SettingsOptionsType.ACTION
}
