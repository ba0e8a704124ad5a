/*
 * DEVICE_ID settings row; its icon and title default to -1 and are private, so only isEnabled and
 * onClick can be read.
 */
package ru.renritec.rutubecore.ui.fragment.profile.model

class DeviceIdOption(
    private val iconRes: Int = -1,
    private val titleRes: Int = -1,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit
) : SettingsOptions {

    override val type: SettingsOptionsType
        get() = SettingsOptionsType.DEVICE_ID
}
