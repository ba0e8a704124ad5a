/*
 * Profile analytics hooks; only logout carries data, a nullable user id.
 */
package ru.renritec.tv.feature.profile.analytics

interface ProfileEventsHandler {
    fun onScreenShow()
    fun onLogoutClick(userId: Long?)
    fun onUserAgreementClick()
    fun onProfileShow()
}
