/*
 * Each event is named "linked_devices" with an action, and carries the manager's user id as
 * "user_id" and its install id as "cid". The list, refresh and delete events go through send and
 * append their own pairs. For example, logDeleteErrorEvent(42, ErrorType.DEVICE) sends action
 * "delete_error" with device_id "42" and error_type "device". Opening from the profile adds "from"
 * set to "profile" instead.
 */
package ru.renritec.devices.linkeddeviceslist.analytics

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models.LinkedDeviceItem

/**
 * The linked devices' events, sent to the old analytics manager (written from their callers: the profile's opening and
 * LinkedDevicesViewModel's list, refresh and deletion).
 */
class LinkedDevicesEventLoggerImpl(private val analyticsManager: IAnalyticsManager) : LinkedDevicesEventLogger {

    override fun logOpenFromProfile() {
        analyticsManager.sendEvent(
            OpenEvent(analyticsManager.userIdString, analyticsManager.installIdString)
        )
    }

    /**
     * The count is the list size, so an empty list sends "0".
     */
    override fun logDevicesShownEvent(devices: List<LinkedDeviceItem>) = send("shown", "count" to devices.size.toString())

    override fun logRefreshScreenAfterLinkingEvent() = send("refresh_after_linking")

    override fun logDeleteEvent(deviceId: Int) = send("delete", "device_id" to deviceId.toString())

    override fun logDeleteErrorEvent(deviceId: Int, errorType: ErrorType) =
        send("delete_error", "device_id" to deviceId.toString(), "error_type" to errorType.name.lowercase())

    private fun send(action: String, vararg params: Pair<String, String>) {
        analyticsManager.sendEvent(
            ListEvent(action, analyticsManager.userIdString, analyticsManager.installIdString, params)
        )
    }

    /**
     * The caller's pairs follow user_id and cid, in the order they were given.
     */
    private class ListEvent(action: String, userId: String, installId: String, params: Array<out Pair<String, String>>) :
        AnalyticsEvent("linked_devices", action, "user_id" to userId, "cid" to installId, *params)

    private class OpenEvent(userId: String, installId: String) : AnalyticsEvent(
        name = "linked_devices",
        action = "open",
        "user_id" to userId,
        "cid" to installId,
        "from" to "profile",
    )
}
