/*
 * Declares suspend calls to read all notification toggles and to send one changed toggle, each
 * returning a Result.
 */
package ru.renritec.multiplatform.shared.profile.notificationsettings.data.repository

import io.ktor.client.statement.HttpResponse
import ru.renritec.multiplatform.shared.profile.notificationsettings.models.NotificationToggle

interface NotificationSettingsRepository {

    suspend fun getNotificationToggles(): Result<List<NotificationToggle>>

    /**
     * Hands back the raw Ktor HttpResponse rather than a parsed model.
     */
    suspend fun updateNotificationToggle(
        toggle: NotificationToggle,
    ): Result<HttpResponse>
}
