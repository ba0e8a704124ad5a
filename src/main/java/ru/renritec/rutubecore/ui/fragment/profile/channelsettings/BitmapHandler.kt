/*
 * Prepares images picked through a content Uri for a channel's avatar and background.
 * createScaledBitmapOrNull decodes the stream at reduced size, scales it to 1024 px wide and
 * applies a rotation. cropAndCopy cuts a centred square, getByteArray encodes a bitmap as JPEG,
 * and getBackgroundSizeRect works out a 3:1 region and its offsets. The class holds only the
 * Context used to reach the content resolver, so the methods share no other state and need no call
 * order.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import java.io.ByteArrayOutputStream

internal class BitmapHandler(
    private val context: Context
) {

    private companion object {
        /**
         * JPEG quality, on the 0–100 scale of Bitmap.compress, used by getByteArray.
         */
        private const val BYTE_ARRAY_QUALITY = 80
    }

    /**
     * Метод создания аватарки из изображения по [uri], указав угол её поворота
     *
     * Изображение читается потоком через [BitmapFactory.decodeStream] с пониженным качеством,
     * затем масштабируется до ширины 1024px с сохранением пропорций и поворачивается.
     */
    fun createScaledBitmapOrNull(
        uri: Uri?,
        rotate: Int
    ): Bitmap? {
        // A null uri yields null without touching the content resolver.
        if (uri == null) return null
        return try {
            val bitmap = context.contentResolver
                .openInputStream(uri)
                ?.buffered()
                .use {
                    val options = BitmapFactory.Options().apply {
                        inPreferredConfig = Bitmap.Config.RGB_565
                        inScaled = true
                        // RGB_565 uses two bytes per pixel and inSampleSize 2 halves each side, so
                        // a 4000x3000 source decodes at about 2000x1500 and uses less memory
                        // before scaling.
                        inSampleSize = 2
                        inTargetDensity = 2 * 1024
                    }
                    BitmapFactory.decodeStream(it, null, options) ?: BitmapFactory.decodeStream(it)
                }
            bitmap?.let {
                val matrix = Matrix()
                // Only 0, 90 and 180 add a rotation; any other value leaves the identity matrix,
                // so the image is scaled but not turned.
                when (rotate) {
                    0 -> {
                        matrix.postRotate(0f)
                    }
                    90 -> {
                        matrix.postRotate(90f)
                    }
                    180 -> {
                        matrix.postRotate(180f)
                    }
                }
                val newWidth = 1024
                // Height keeps the aspect ratio, and multiplying before dividing keeps the integer
                // result close: 2000x1500 gives 1024*1500/2000 = 768.
                val scaleHeight = newWidth * bitmap.height / bitmap.width
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, scaleHeight, true)
                // Applies the matrix to the scaled copy; with 90 the result is 768x1024 instead of
                // 1024x768.
                Bitmap.createBitmap(
                    scaledBitmap,
                    0,
                    0,
                    scaledBitmap.width,
                    scaledBitmap.height,
                    matrix,
                    true
                )
            } ?: bitmap
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Обрезаем изображение в центре до квадрата
     *
     * @return обрезанное [Bitmap]
     */
    fun Bitmap?.cropAndCopy(): Bitmap? {
        // Declared inside the class, this extension is reachable only with a BitmapHandler in
        // scope, and a null receiver gives null. For 1200x800, xCrop = 600-400 = 200 and the side
        // is 800; for 800x1200, yCrop = 200 and the side is 800; a square comes back at full size.
        return this?.let {
            val xCrop = if (it.width >= it.height) it.width / 2 - it.height / 2 else 0
            val yCrop = if (it.width < it.height) it.height / 2 - it.width / 2 else 0
            val newWith = if (xCrop == 0) it.width else it.height
            Bitmap.createBitmap(it, xCrop, yCrop, newWith, newWith)
        }
    }

    fun getByteArray(bmp: Bitmap): ByteArray {
        // use closes the stream after the bytes are copied out.
        return ByteArrayOutputStream().use {
            bmp.compress(
                Bitmap.CompressFormat.JPEG,
                BYTE_ARRAY_QUALITY,
                it
            )
            return@use it.toByteArray()
        }
    }

    fun getBackgroundSizeRect(bitmap: Bitmap): Rect {
        // Left holds the width and bottom the height while sizing; in the non-square path right
        // and top end up as the x and y offsets of the region.
        val rect = Rect(bitmap.width, 0, 0, bitmap.height)
        if (rect.left == rect.bottom) {
            // квадрат
            rect.top = (rect.bottom - rect.left / 3) / 2
            rect.left = 0
            rect.bottom = rect.left / 3
        } else {
            if (bitmap.height > 1520 || bitmap.width > 1520) {
                if (rect.left > 1520) {
                    // Ограничиваем ширину и уменьшаем высоту, сохраняя пропорции
                    rect.bottom = bitmap.height / (bitmap.width / 1520)
                    rect.left = 1520
                }
                if (rect.bottom > 1520) {
                    // Ограничиваем высоту и уменьшаем ширину, сохраняя пропорции
                    rect.left = bitmap.width / (bitmap.height / 1520)
                    rect.bottom = 1520
                }
            }

            // Caps the region at a 3:1 ratio and centres it: 1520x400 gives right = (1520-1200)/2
            // = 160 and width 1200, while 1200x600 gives top = (600-400)/2 = 100 and height 400.
            if (rect.left > rect.bottom * 3) {
                rect.right = (rect.left - rect.bottom * 3) / 2
                rect.left = rect.bottom * 3
            } else if (rect.bottom > rect.left / 3) {
                rect.top = (rect.bottom - rect.left / 3) / 2
                rect.bottom = rect.left / 3
            }
        }

        return rect
    }

}
