package ru.renritec.devices.linkeddeviceslist.analytics

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

/** The linked devices' opening from the profile, sent to the old analytics manager (written from its callers). */
class LinkedDevicesEventLoggerImpl(private val analyticsManager: IAnalyticsManager) : LinkedDevicesEventLogger {

    override fun logOpenFromProfile() {
        analyticsManager.sendEvent(
            OpenEvent(analyticsManager.userIdString, analyticsManager.installIdString)
        )
    }

    private class OpenEvent(userId: String, installId: String) : AnalyticsEvent(
        name = "linked_devices",
        action = "open",
        "user_id" to userId,
        "cid" to installId,
        "from" to "profile",
    )
}
