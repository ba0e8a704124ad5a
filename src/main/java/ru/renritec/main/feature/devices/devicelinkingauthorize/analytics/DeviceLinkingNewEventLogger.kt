/*
 * Callbacks for reporting an add-button click and a device-attach error.
 */
package ru.renritec.main.feature.devices.devicelinkingauthorize.analytics

interface DeviceLinkingNewEventLogger {

    fun onButtonAddClick()

    fun onAttachDeviceError(eventContext: String)

}
