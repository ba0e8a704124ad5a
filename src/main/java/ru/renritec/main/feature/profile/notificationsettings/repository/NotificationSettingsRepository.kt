/*
 * Reads and sets the push subscription flag, reporting errors as Result failures instead of
 * throwing.
 */
package ru.renritec.main.feature.profile.notificationsettings.repository

interface NotificationSettingsRepository {
    suspend fun getPushSubscription(): Result<Boolean>
    suspend fun updatePushSubscription(isChecked: Boolean): Result<Unit>
}
