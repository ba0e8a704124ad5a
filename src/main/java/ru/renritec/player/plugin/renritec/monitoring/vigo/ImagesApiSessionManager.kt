/*
 * Builds Glide listeners that time one image load and report the result with its URL. The clock
 * starts when the listener is created, not when the request begins, and both callbacks measure
 * from that point with the monotonic elapsedRealtime clock.
 */
package ru.renritec.player.plugin.renritec.monitoring.vigo

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.net.SocketTimeoutException

object ImagesApiSessionManager {
    fun getGlideListenerWithTracker(url: String): RequestListener<Drawable> {
        val startTime = SystemClock.elapsedRealtime()
        return object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                val loadingTime = SystemClock.elapsedRealtime() - startTime
                logImagesSessionError(loadingTime, url, e)
                // Returning false lets Glide go on with its normal failure handling for the
                // target.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // Only network loads are reported; memory and disk cache hits return without
                // logging.
                if (dataSource != DataSource.REMOTE) return false
                // The size in bytes is known only for bitmap drawables; any other drawable type is
                // reported as -1.
                val size = (resource as? BitmapDrawable)?.bitmap?.byteCount ?: -1
                val loadingTime = SystemClock.elapsedRealtime() - startTime
                logImagesSessionSuccess(loadingTime, size, url)
                return false
            }
        }
    }

    private fun logImagesSessionSuccess(time: Long, size: Int, url: String) {}

    private fun logImagesSessionError(time: Long, url: String, error: Throwable?) {
        if (error !is SocketTimeoutException) {
            error?.stackTraceToString()?.contains("status code: -1")
        }
    }
}
