/*
 * Wraps the notification settings API so that errors come back as Result failures rather than
 * exceptions. The read turns the response into a plain boolean, and the update discards whatever
 * the server returns.
 */
package ru.renritec.main.feature.profile.notificationsettings.repository

import io.ktor.client.call.NoTransformationFoundException
import ru.renritec.main.feature.profile.notificationsettings.repository.dto.PushSubscriptionRequest

class NotificationSettingsRepositoryImpl(
    private val api: NotificationSettingsApi
) : NotificationSettingsRepository {
    override suspend fun getPushSubscription(): Result<Boolean> {
        return try {
            val response = api.getUserNotificationPermission()
            // The flag is nullable here, so a null and a false both read as off. For example, a
            // response without the field gives success(false).
            Result.success(response.pushSubscriptions == true)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun updatePushSubscription(isChecked: Boolean): Result<Unit> {
        return try {
            api.updateUserNotificationPermission(PushSubscriptionRequest(isChecked))
            // The returned settings are not read, so success only means the request completed
            // without an error.
            Result.success(Unit)
        } catch (e: NoTransformationFoundException) {
            // ответ, который нельзя разобрать, считается успехом
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
