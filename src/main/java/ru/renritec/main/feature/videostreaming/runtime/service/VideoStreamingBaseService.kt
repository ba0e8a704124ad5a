package ru.renritec.main.feature.videostreaming.runtime.service

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base of the streaming service: a lifecycle owner for the camera and a scope for the streamer's
 * work, created with the service and cancelled when it is destroyed. While the stream is streaming
 * the service runs in the foreground with an ongoing notification.
 */
abstract class VideoStreamingBaseService : LifecycleService() {

    protected val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    protected fun handleStreamerUpdate(isStreaming: Boolean) {
        if (isStreaming) {
            NotificationManagerCompat.from(this).createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(CHANNEL_ID).build()
            )
            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.presence_video_online)
                .setContentTitle(applicationInfo.loadLabel(packageManager))
                .setOngoing(true)
                .build()
            startForeground(NOTIFICATION_ID, notification)
        } else {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        }
    }
}

private const val CHANNEL_ID = "video_streaming"
private const val NOTIFICATION_ID = 1001
