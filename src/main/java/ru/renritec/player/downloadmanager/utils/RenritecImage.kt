/*
 * Wraps a Bitmap as an Image that writes itself to a stream as WebP. It uses the lossy WebP format
 * on API 30 and newer and the older WEBP constant below that, and rethrows any compression
 * exception as Image.WriteToOutputStreamException.
 */
package ru.renritec.player.downloadmanager.utils

import android.graphics.Bitmap
import android.os.Build
import java.io.OutputStream
import ru.renritec.player.downloadmanager.domain.model.Image

/**
 * Изображение, сохраняемое с помощью кодека WebP
 */
class RenritecImage(
    private val bitmap: Bitmap,
    private val imageQuality: Int = DEFAULT_IMAGE_QUALITY
) :
    Image {

    /**
     * A false result from compress is returned as is; only thrown exceptions are converted.
     */
    override fun writeToOutputStream(outputStream: OutputStream): Boolean = try {
        bitmap.compressCompat(outputStream)
    } catch (exception: Exception) {
        throw Image.WriteToOutputStreamException("Can't write Image $this to output stream, because of ${exception.message}")
    }

    @Suppress("DEPRECATION")
    fun Bitmap.compressCompat(outputStream: OutputStream): Boolean {
        val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bitmap.CompressFormat.WEBP_LOSSY
        } else {
            Bitmap.CompressFormat.WEBP
        }
        // Quality outside 0..100 is clamped, so 150 becomes 100 and -5 becomes 0.
        val quality = imageQuality.coerceIn(0, 100)
        return compress(format, quality, outputStream)
    }

    companion object {
        private const val DEFAULT_IMAGE_QUALITY = 80
    }
}
