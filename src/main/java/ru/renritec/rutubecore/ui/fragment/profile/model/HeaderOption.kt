/*
 * Header settings row with a title resource and a lateinit type.
 */
package ru.renritec.rutubecore.ui.fragment.profile.model

class HeaderOption : SettingsOptions {

    override lateinit var type: SettingsOptionsType
        private set

    var titleRes: Int = 0
        private set
}
