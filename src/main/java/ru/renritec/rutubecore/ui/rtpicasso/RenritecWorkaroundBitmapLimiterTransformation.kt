/*
 * Caps bitmap edges at 1280 pixels as a Glide transformation: an image wider than the cap is
 * scaled to 1280 wide, otherwise one taller than the cap is scaled to 1280 tall, keeping the
 * aspect ratio, and all other images pass through as the same bitmap. The object holds no
 * settings, so its equality, hash code and disk cache key are all fixed, and Glide's memory and
 * disk caches treat every use as the same transformation.
 */
package ru.renritec.rutubecore.ui.rtpicasso

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

object RenritecWorkaroundBitmapLimiterTransformation : BitmapTransformation() {
    private const val MAX_TEXTURE_EDGE_LENGTH_ON_SLOW_DEVICES = 1280
    private val ID_BYTES =
        "BitmapLimiterTransformation".toByteArray(Key.CHARSET)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return when {
            // Width is checked first, and the new size comes from the bitmap alone: 2560x1440
            // becomes 1280x720 (1280*1440/2560), and integer division rounds any fraction down.
            toTransform.width > MAX_TEXTURE_EDGE_LENGTH_ON_SLOW_DEVICES -> {
                TransformationUtils.centerCrop(
                    pool,
                    toTransform,
                    MAX_TEXTURE_EDGE_LENGTH_ON_SLOW_DEVICES,
                    MAX_TEXTURE_EDGE_LENGTH_ON_SLOW_DEVICES * toTransform.height / toTransform.width
                )
            }
            // Reached only when the width is within the cap, so 720x2560 becomes 360x1280.
            toTransform.height > MAX_TEXTURE_EDGE_LENGTH_ON_SLOW_DEVICES -> {
                TransformationUtils.centerCrop(
                    pool,
                    toTransform,
                    MAX_TEXTURE_EDGE_LENGTH_ON_SLOW_DEVICES * toTransform.width / toTransform.height,
                    MAX_TEXTURE_EDGE_LENGTH_ON_SLOW_DEVICES
                )
            }
            else -> toTransform
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is RenritecWorkaroundBitmapLimiterTransformation
    }

    override fun hashCode(): Int {
        return -1829480254
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
