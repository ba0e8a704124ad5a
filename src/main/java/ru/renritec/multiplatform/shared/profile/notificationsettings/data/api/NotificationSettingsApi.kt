/*
 * Ktorfit declaration of a paged GET for notification settings, 20 items per page by default, with
 * an untyped response.
 */
package ru.renritec.multiplatform.shared.profile.notificationsettings.data.api

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Query

interface NotificationSettingsApi {

    @GET("api/v5/notifications/settings/")
    suspend fun getNotificationSettingsList(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20
    ): Any
}
