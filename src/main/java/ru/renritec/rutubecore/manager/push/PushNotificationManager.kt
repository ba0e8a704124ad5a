/*
 * Posts a push as a system notification inside one shared group, together with a group summary.
 * showNotification switches to the IO dispatcher, tries to download the message image, and builds
 * a tap intent that opens the message deep link inside this app. It then posts the content
 * notification and the summary. It returns the system NotificationManager, or null when that
 * service is unavailable, in which case nothing is posted.
 */
package ru.renritec.rutubecore.manager.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushNotificationManager(
    private val context: Context,
) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    suspend fun showNotification(message: PushRemoteMessage): NotificationManager? = withContext(Dispatchers.IO) {
        // The network fetch is why the whole method runs on Dispatchers.IO; a missing or failed
        // image leaves the notification without a large icon.
        val bitmap = getBitmapFromUrl(message.imageUrl)

        val intent = createNotificationIntent(message)
        val summaryNotification = createSummaryNotification()
        val pushNotification = createContentNotification(
            message = message,
            intent = intent,
            bitmap = bitmap
        )

        // Equal title and body give equal ids, so a repeated push replaces the shown one instead
        // of adding another.
        val id = "${message.title}${message.body}".hashCode()
        return@withContext notificationManager?.apply {
            notify(id, pushNotification)
            // The summary is reposted under the fixed id 0 each time, so the group keeps a single
            // summary.
            notify(GROUP_KEY_ID_SUMMARY, summaryNotification)
        }
    }

    private fun getBitmapFromUrl(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (exception: Exception) {
            null
        }
    }

    private fun createNotificationIntent(message: PushRemoteMessage): PendingIntent {
        // setPackage keeps the deep link from resolving to activities of other apps.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(message.deeplinkUrl))
            .setPackage(context.packageName)
        // The request code is the data-class hash, so messages differing in any field get separate
        // PendingIntents; FLAG_UPDATE_CURRENT updates a matching one in place.
        return PendingIntent.getActivity(
            context,
            message.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createSummaryNotification(): Notification =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setGroup(GROUP_KEY)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .build()

    private fun createContentNotification(
        message: PushRemoteMessage,
        intent: PendingIntent,
        bitmap: Bitmap?
    ): Notification =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setLargeIcon(bitmap)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setGroup(GROUP_KEY)
            .build()

    companion object {
        private const val GROUP_KEY = "renritec_push"
        private const val CHANNEL_ID = "renritec_push_channel"
        private const val GROUP_KEY_ID_SUMMARY = 0
    }
}
