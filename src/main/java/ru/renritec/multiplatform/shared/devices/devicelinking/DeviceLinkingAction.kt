/*
 * Closed set of device-linking outcomes, so a when over it can be exhaustive.
 */
package ru.renritec.multiplatform.shared.devices.devicelinking

sealed interface DeviceLinkingAction {

    object Loading : DeviceLinkingAction
    object DeviceAuthorizeSuccess : DeviceLinkingAction
    object MultipassDeviceAuthorizeSuccess : DeviceLinkingAction
    class ShowErrorSnackbar : DeviceLinkingAction {
        /**
         * Must be assigned after construction; reading it first throws
         * UninitializedPropertyAccessException.
         */
        lateinit var errorType: String
    }

    class ShowInputErrorMessage : DeviceLinkingAction {
        lateinit var errorType: String
    }

}
