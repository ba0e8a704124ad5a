/*
 * Builds and posts a notification for a parsed push message, with an optional downloaded image and
 * a tap intent that opens RootActivity with the deep link and the push ids. It runs on the IO
 * dispatcher because the image download blocks. The returned value is the system
 * NotificationManager, or null when the service is unavailable.
 */
package ru.renritec.common.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.app.ui.activity.tabs.RootActivity

internal class PushNotificationManager(
    private val context: Context,
) {
    private val notificationManager: NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    suspend fun showNotification(message: PushData): NotificationManager? = withContext(Dispatchers.IO) {
        // A bad URL, a network failure or a decode error yields null, and the notification is then
        // posted without a picture.
        val bitmap: Bitmap? = try {
            val url = URL(message.imageUrl)
            val imageConnection = FirebasePerfUrlConnection.instrument(
                url.openConnection()
            ) as? HttpURLConnection
            imageConnection?.doInput = true
            imageConnection?.connect()
            BitmapFactory.decodeStream(imageConnection?.inputStream)
        } catch (e: Exception) {
            null
        }

        val intent = Intent(context, RootActivity::class.java).apply {
            data = Uri.parse(message.deepLink)
            putExtra("uid", message.uid)
            putExtra("from_push", true)
            putExtra("video_id", message.videoId)
        }

        // With request code 0, intents that differ only in extras share one PendingIntent, and
        // FLAG_UPDATE_CURRENT gives it the newest extras. FLAG_IMMUTABLE is required from Android
        // S.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // A second notification with no content, posted under id 0 after the main one.
        val notificationBuilderEmpty = createBuilder()
            .setOnlyAlertOnce(true)
            .build()

        val notificationBuilder = createBuilder()
            .setContentTitle(message.title)
            .setContentText(message.text)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .apply {
                bitmap?.let {
                    setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(it)
                            .bigLargeIcon(null as Bitmap?)
                    )
                    setLargeIcon(bitmap)
                }
            }
            .build()

        notificationManager?.apply {
            // The id comes from the title and text, so a push with the same title and text
            // replaces the earlier one and any other push adds a new entry.
            notify((message.title + message.text).hashCode(), notificationBuilder)
            // Re-posting id 0 updates the existing entry, and setOnlyAlertOnce keeps that update
            // from sounding again.
            notify(0, notificationBuilderEmpty)
        }
    }

    /**
     * The deprecated constructor takes no channel id.
     */
    @Suppress("DEPRECATION")
    private fun createBuilder(): NotificationCompat.Builder = NotificationCompat.Builder(context)
}
