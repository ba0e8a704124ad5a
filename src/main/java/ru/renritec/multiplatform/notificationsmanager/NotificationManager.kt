/*
 * Declares the contract for an unread notification count, exposed as a StateFlow with automatic
 * updates that can be paused and restarted, plus suspending calls that fetch, read and delete
 * notifications.
 */
package ru.renritec.multiplatform.notificationsmanager

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.notificationsmanager.data.model.response.NotificationsResponse

interface NotificationManager {
    fun updateNotificationsCount()
    fun observeOnUnreadNotificationsCount(): StateFlow<Int>
    fun pauseAutoUpdateNotificationsCount()
    fun startAutoUpdateNotificationsCount()
    fun trackBellClick()
    suspend fun getNotifications(url: String?): NotificationsResponse?
    suspend fun readNotification(taskId: Int, targetId: String): Boolean
    suspend fun readAllNotifications(): Boolean
    suspend fun deleteNotification(taskId: Int, targetId: String): Boolean
    suspend fun deleteAllNotifications(): Boolean
}
