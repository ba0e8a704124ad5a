/*
 * Blurs images loaded through Glide with RenderScript's intrinsic blur. It copies the source into
 * a mutable ARGB_8888 bitmap and writes the result back into that copy. Every instance counts as
 * equal and shares one constant hash and cache key, so Glide treats all of them as the same
 * transformation.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class BlurTransformation (
    context: Context
) : BitmapTransformation() {
    companion object {
        private const val VERSION = 1
        /**
         * Changing VERSION changes ID and so the disk cache key, which keeps blurs cached under
         * the earlier key apart.
         */
        private const val ID = "ru.renritec.BlurTransformation.$VERSION"
        private val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)
    }

    private val rs: RenderScript = RenderScript.create(context)

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation
    }

    override fun hashCode(): Int {
        return -984305585
    }

    override fun key(): String {
        return "blur"
    }

    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap,
        outWidth: Int, outHeight: Int): Bitmap
    {
        // Copying leaves the source bitmap untouched and gives the blur a writable target.
        val blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        val input = Allocation.createFromBitmap(rs, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED)
        val output = Allocation.createTyped(rs, input.type)
        ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            .apply { setInput(input) }
            .forEach(output)
        output.copyTo(blurredBitmap)
        return blurredBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
