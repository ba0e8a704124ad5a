/*
 * Mutable settings row showing a title, icon and text data, configured by setting properties after
 * construction.
 */
package ru.renritec.uikit.main.adapters.settings.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class DataOption : SettingsOptions {
    override lateinit var type: SettingsOptionsType
    @StringRes
    var titleRes: Int = 0
    var isShowArrow: Boolean = false
    var isEnabled: Boolean = false

    @DrawableRes
    var iconRes: Int = 0
    var onClick: () -> Unit = {}
    /**
     * Unlike the other properties, data and type have no default and must be set before being
     * read.
     */
    lateinit var data: String
}
