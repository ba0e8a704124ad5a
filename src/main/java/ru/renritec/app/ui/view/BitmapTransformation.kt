/*
 * Adapts Glide's resource-level Transformation to a simpler bitmap-in, bitmap-out hook for
 * subclasses. The public transform validates the requested size and resolves Target.SIZE_ORIGINAL
 * to the source bitmap's own dimensions. It then fetches Glide's shared bitmap pool and calls the
 * protected transform. Subclasses must supply equals, hashCode and updateDiskCacheKey, which Glide
 * uses to match and cache transformations.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Util
import java.security.MessageDigest

abstract class BitmapTransformation : Transformation<Bitmap> {
    abstract override fun equals(other: Any?): Boolean
    abstract override fun hashCode(): Int

    protected abstract fun transform(
        context: Context, pool: BitmapPool, toTransform: Bitmap,
        outWidth: Int, outHeight: Int
    ): Bitmap
    abstract fun key(): String

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        // Accepts only positive sizes or Target.SIZE_ORIGINAL, and fails with
        // IllegalArgumentException otherwise.
        require(Util.isValidDimensions(outWidth, outHeight)) {
            ("Cannot apply transformation on width: "
                    + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL")
        }
        val bitmapPool: BitmapPool = Glide.get(context).getBitmapPool()
        val toTransform: Bitmap = resource.get()
        // For example, SIZE_ORIGINAL on a 640-pixel-wide source gives a targetWidth of 640.
        val targetWidth: Int = if (outWidth == Target.SIZE_ORIGINAL) toTransform.width else outWidth
        val targetHeight: Int = if (outHeight == Target.SIZE_ORIGINAL) toTransform.height else outHeight
        val transformed: Bitmap = transform(context.applicationContext, bitmapPool, toTransform, targetWidth, targetHeight)
        // Hands back the input resource unchanged when the subclass returned the same bitmap.
        return if (toTransform == transformed) {
            resource
        } else {
            BitmapResource.obtain(transformed, bitmapPool) ?: resource
        }
    }

    abstract override fun updateDiskCacheKey(messageDigest: MessageDigest)
}
