/*
 * Implements the tracker by building the matching event for each callback and sending it through
 * the analytics manager. The popup title is passed as the event's element link.
 */
package ru.renritec.communicationpopup.tv.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager

/**
 * This factory function has the interface's name, so callers get a tracker without seeing the
 * internal implementation class.
 */
fun UserCommunicationAnalyticsTracker(newAnalyticsManager: AnalyticsManager): UserCommunicationAnalyticsTracker =
    UserCommunicationAnalyticsTrackerImpl(newAnalyticsManager)

internal class UserCommunicationAnalyticsTrackerImpl(
    val newAnalyticsManager: AnalyticsManager
): UserCommunicationAnalyticsTracker {

    // Each call builds a new event object, and the class keeps no state between calls apart from
    // the manager.
    override fun onUserCommunicationShowed(popupTitle: String) {
        newAnalyticsManager.trackEvent(
            UserCommunicationAnalyticsEvent.OnUserCommunicationShowedEvent(
                eventElementLink = popupTitle,
            )
        )
    }

    override fun onTargetButtonClick(popupTitle: String) {
        newAnalyticsManager.trackEvent(
            UserCommunicationAnalyticsEvent.OnUserCommunicationTargetButtonClickedEvent(
                eventElementLink = popupTitle,
            )
        )
    }

    override fun onUserCommunicationClose(popupTitle: String) {
        newAnalyticsManager.trackEvent(
            UserCommunicationAnalyticsEvent.OnUserCommunicationCloseButtonClickEvent(
                eventElementLink = popupTitle,
            )
        )
    }
}
