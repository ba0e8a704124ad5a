/*
 * Three parameterless analytics callbacks fired from profile user actions.
 */
package ru.renritec.tv.feature.profile.analytics

interface ProfileEventTracker {
    fun onLogoutClick()
    fun onScreenShown()
    fun onJuridicalInformationClick()
}
