/*
 * Declares the HTTP calls for notification settings: a GET reads the current setting and a PATCH
 * sends a JSON body to change it, and both return the same response type.
 */
package ru.renritec.main.feature.profile.notificationsettings.repository

import ru.renritec.ktorfit.http.Body
import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Headers
import ru.renritec.ktorfit.http.PATCH
import ru.renritec.main.feature.profile.notificationsettings.repository.dto.PushSubscriptionRequest
import ru.renritec.main.feature.profile.notificationsettings.repository.dto.PushSubscriptionResponse

interface NotificationSettingsApi {

    @GET("api/v4/notifications/settings/")
    suspend fun getUserNotificationPermission(): PushSubscriptionResponse

    /**
     * The explicit JSON content type is set only here because only the PATCH sends a body.
     */
    @Headers("Content-Type:application/json")
    @PATCH("api/v4/notifications/settings/")
    suspend fun updateUserNotificationPermission(@Body body: PushSubscriptionRequest): PushSubscriptionResponse
}
