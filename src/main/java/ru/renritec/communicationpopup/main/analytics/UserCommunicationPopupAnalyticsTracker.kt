package ru.renritec.communicationpopup.main.analytics

import ru.renritec.communicationpopup.base.domain.UserCommunicationPopupManager
import ru.renritec.communicationpopup.base.domain.models.Action

/**
 * The popup dialog's analytics (its members as the dialog's view model calls them): an action click
 * with the popup shown and the boxes checked at that moment, and the popup's close.
 */
public interface UserCommunicationPopupAnalyticsTracker {

    public fun trackActionClick(
        action: Action,
        popup: UserCommunicationPopupManager.PopupScreenState,
        selectedIndexes: Set<Int>,
    )

    public fun trackPopupClose(popup: UserCommunicationPopupManager.PopupScreenState)
}
