/*
 * Reports device-attach analytics. Each callback builds an event stamped with the user id and
 * install id, read from the analytics manager at call time, and then hands it to that same manager
 * for sending. The two private event classes fix the event name, the action and the key-value
 * parameters sent with each event.
 */
package ru.renritec.main.feature.devices.devicelinkingauthorize.analytics

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class DeviceLinkingEventLoggerImpl(
    private val analyticsManager: IAnalyticsManager,
) : DeviceLinkingEventLogger {

    override fun onAttachDeviceClick() {
        analyticsManager.sendEvent(
            AttachDeviceAnalyticsEvent(
                userId = analyticsManager.userIdString,
                installId = analyticsManager.installIdString
            )
        )
    }

    override fun onAttachDeviceError(errorType: String) {
        analyticsManager.sendEvent(
            AttachDeviceErrorAnalyticsEvent(
                userId = analyticsManager.userIdString,
                installId = analyticsManager.installIdString,
                errorType = errorType
            )
        )
    }

    private class AttachDeviceAnalyticsEvent(
        userId: String,
        installId: String,
    ) : AnalyticsEvent(
        name = "attach_device",
        action = "add",
        "user_id" to userId,
        "cid" to installId,
        "screen_name" to "attach_device",
    )

    /**
     * The error event has no action, sends id_device as null and records that it came from the add
     * flow, along with the caller's error type.
     */
    private class AttachDeviceErrorAnalyticsEvent(
        userId: String,
        installId: String,
        errorType: String,
    ) : AnalyticsEvent(
        name = "error_device",
        action = null,
        "user_id" to userId,
        "cid" to installId,
        "screen_name" to "attach_device",
        "id_device" to null,
        "From" to "add",
        "error_type" to errorType,
    )
}
