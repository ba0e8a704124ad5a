/*
 * Defines the contract for building Android notifications for a download's progress, completion
 * and failure. Progress values come bundled in ProgressNotificationConfig, while completion and
 * failure receive an id and a byte payload directly.
 */
package ru.renritec.player.legacyoffline.core

import android.app.Notification
import android.app.PendingIntent

interface DownloadNotificationFactory {
    fun createProgressNotification(config: ProgressNotificationConfig): Notification
    fun createCompletedNotification(id: String,data: ByteArray): Notification
    fun createFailedNotification(id: String,data: ByteArray,exception: Exception?): Notification

    /**
     * Because id is private, implementations can read only the other fields. Pause and resume
     * intents may be null, but a cancel intent is always required.
     */
    class ProgressNotificationConfig(
        private val id: String?, 
        val data: ByteArray?,
        val isQueued: Boolean,
        val pauseIntent: PendingIntent?,
        val resumeIntent: PendingIntent?,
        val cancelIntent: PendingIntent,
        val maxProgress: Float,
        val currentProgress: Float,
        val indeterminateProgress: Boolean
    )

}
