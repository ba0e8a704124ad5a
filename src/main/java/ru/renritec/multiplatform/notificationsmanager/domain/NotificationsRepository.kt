/*
 * Contract for fetching a possibly null notification count inside a Result and for tracking bell
 * clicks.
 */
package ru.renritec.multiplatform.notificationsmanager.domain

interface NotificationsRepository {
    suspend fun getNotificationsCount(): Result<Int?>
    suspend fun trackBellCLick(): Boolean
}
