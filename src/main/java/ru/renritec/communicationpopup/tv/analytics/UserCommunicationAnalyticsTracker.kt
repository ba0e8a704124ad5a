/*
 * Reports three moments of a popup, each identified by the popup's title: it is shown, its target
 * button is clicked, or it is closed.
 */
package ru.renritec.communicationpopup.tv.analytics

interface UserCommunicationAnalyticsTracker {
    fun onUserCommunicationShowed(popupTitle: String)
    fun onTargetButtonClick(popupTitle: String)
    fun onUserCommunicationClose(popupTitle: String)
}
