/*
 * Settings row holding only a title string resource; its type must be assigned after construction.
 */
package ru.renritec.uikit.main.adapters.settings.options

import androidx.annotation.StringRes

class HeaderOption : SettingsOptions {
    override lateinit var type: SettingsOptionsType

    @StringRes
    var titleRes: Int = 0
}
