/*
 * Blurs a Glide bitmap by first drawing it shrunk by `sampling` into a bitmap taken from Glide's
 * pool, then blurring that smaller copy with `radius`. The pool and the application context are
 * captured once at construction and reused on every `transform` call. The result is wrapped so
 * Glide can return it to the same pool. Equality, hash and disk-cache key all come from the fixed
 * `ID` alone.
 */
package ru.renritec.app.ui.glide.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.RSRuntimeException
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

class BlurTransformation(context: Context, private val radius: Int = 25, private val sampling: Int = DEFAULT_DOWN_SAMPLING): Transformation<Bitmap> {

    private val mContext : Context
    private val bitmapPool: BitmapPool

    init {
        mContext = context.applicationContext
        bitmapPool = Glide.get(context).bitmapPool
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {

        val source = resource.get()
        val width = source.width
        val height = source.height
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling

        // Sizes come from integer division, so `sampling` must be at least 1. For example,
        // 1080x720 with sampling 4 gives 270x180, and a dimension smaller than `sampling` becomes
        // 0.
        var bitmap = bitmapPool[scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888]

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap!!)
        // Scaling the canvas by 1/sampling makes the full-size source fit the reduced bitmap: with
        // sampling 4, source pixel 1080 lands at 270.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        // Filtering smooths the downscale instead of dropping pixels.
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(source, 0f, 0f, paint)

        // RenderScript blur, with the software blur as fallback when RenderScript fails
        var bitmapResult : Bitmap?

        try {
            bitmapResult = RSBlur.blur(mContext, bitmap, radius)
        } catch (e: RSRuntimeException) {
            bitmapResult = FastBlur.blur(bitmap, radius, true)
        }

        // Passing `bitmapPool` lets Glide recycle the blurred bitmap into the pool it came from.
        return BitmapResource.obtain(bitmapResult, bitmapPool)!!

    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    companion object {

        private const val MAX_RADIUS = 25
        private const val DEFAULT_DOWN_SAMPLING = 1

        private val ID = "com.song.trans.BlurTransformation.1"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
        private val VERSION_2 = 1
    }
}
