package ru.renritec.communicationpopup.main.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.communicationpopup.base.domain.UserCommunicationPopupManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.tv.analytics.UserCommunicationAnalyticsEvent

/**
 * The phone popup dialog's analytics (no file held one; written from the dialog view model's two calls), sending
 * the popup events the TV tracker sends with the shown element's title: an action's click and the popup's close.
 */
fun UserCommunicationPopupAnalyticsTracker(analyticsManager: AnalyticsManager): UserCommunicationPopupAnalyticsTracker =
    object : UserCommunicationPopupAnalyticsTracker {
        override fun trackActionClick(action: Action, popup: UserCommunicationPopupManager.PopupScreenState, selectedIndexes: Set<Int>) {
            analyticsManager.trackEvent(UserCommunicationAnalyticsEvent.OnUserCommunicationTargetButtonClickedEvent(popup.currentScreen?.title.orEmpty()))
        }

        override fun trackPopupClose(popup: UserCommunicationPopupManager.PopupScreenState) {
            analyticsManager.trackEvent(UserCommunicationAnalyticsEvent.OnUserCommunicationCloseButtonClickEvent(popup.currentScreen?.title.orEmpty()))
        }
    }
