package ru.renritec.devices.linkeddeviceslist.analytics

import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models.LinkedDeviceItem

/**
 * The linked devices' events: the opening from the profile, and the list's members that LinkedDevicesViewModel calls
 * (they were lost; written from it).
 */
interface LinkedDevicesEventLogger {
    fun logOpenFromProfile()

    fun logDevicesShownEvent(devices: List<LinkedDeviceItem>)

    fun logRefreshScreenAfterLinkingEvent()

    fun logDeleteEvent(deviceId: Int)

    fun logDeleteErrorEvent(deviceId: Int, errorType: ErrorType)
}
