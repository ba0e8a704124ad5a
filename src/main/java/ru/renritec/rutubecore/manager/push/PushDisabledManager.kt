/*
 * Contract for sending the user to the app's system settings screen.
 */
package ru.renritec.rutubecore.manager.push

interface PushDisabledManager {
    fun openAppSettingsScreen()
}
