/*
 * Mutable selectable settings row identified by id within groupId, holding its checked state,
 * click callback and display flags.
 */
package ru.renritec.uikit.main.adapters.settings.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CheckOption(
    @DrawableRes
    var iconRes: Int = -1,
    @StringRes
    var titleRes: Int,
    var id: Int,
    var groupId: Int,
    var onClick: () -> Unit,
    var isChecked: Boolean,
    var isSeparatorVisible: Boolean = false,
    var isEnabled: Boolean = true
) : SettingsOptions {
    /**
     * The type has no default and must be assigned before it is read.
     */
    override lateinit var type: SettingsOptionsType
}
