/*
 * Checkable settings row whose properties all have private setters, so only code inside the class
 * can change them.
 */
package ru.renritec.rutubecore.ui.fragment.profile.model

class CheckOption : SettingsOptions {

    var iconRes: Int = 0
        private set

    var titleRes: Int = 0
        private set

    /**
     * Reading onClick or type before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClick: () -> Unit
        private set

    var isChecked: Boolean = false
        private set

    var isSeparatorVisible: Boolean = false
        private set

    override lateinit var type: SettingsOptionsType
        private set
}
