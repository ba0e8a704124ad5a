/*
 * A Glide bitmap transformation that fits portrait bitmaps inside the requested size and
 * center-crops all others. Every instance is equal and writes the same class-name key, so all
 * instances share cached results.
 */
package ru.renritec.rutubecore.ui.glide

import android.graphics.Bitmap

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

class CenterCropOrCenterInsideIfVerticalTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        if (toTransform.height > toTransform.width) {
            // Only a strictly taller bitmap is fitted; for example, 100x200 is fitted whole, while
            // a square 200x200 goes to centerCrop.
            TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight)
        } else {
            TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        }

    /**
     * Equality ignores instance state, which matches hashCode being derived from the constant ID.
     */
    override fun equals(other: Any?) = other is CenterCropOrCenterInsideIfVerticalTransformation

    override fun hashCode() = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    private companion object {

        private val ID = CenterCropOrCenterInsideIfVerticalTransformation::class.java.name
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
