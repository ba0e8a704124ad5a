package exodownload

import android.content.Context
import android.content.Intent
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.DownloadService

/**
 * The intents that drive a Media3 DownloadService, built and sent as DownloadService's own send*
 * helpers do.
 */
object DownloadServiceIntents {

    fun buildIntent(
        context: Context,
        clazz: Class<out DownloadService>,
        action: String,
        foreground: Boolean,
    ): Intent = Intent(context, clazz)
        .setAction(action)
        .putExtra(DownloadService.KEY_FOREGROUND, foreground)

    fun startService(context: Context, intent: Intent, foreground: Boolean) {
        if (foreground) {
            Util.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }
}
