/*
 * Immutable screen state for entering a device-linking code; the defaults describe an empty, idle
 * form with the button disabled and no error.
 */
package ru.renritec.main.feature.devices.devicelinkingauthorize

data class DeviceLinkingViewState(
    val text: String = "",
    val isLoading: Boolean = false,
    val isButtonEnabled: Boolean = false,
    val isInputError: Boolean = false,
    val inputErrorMessage: String = ""
)
