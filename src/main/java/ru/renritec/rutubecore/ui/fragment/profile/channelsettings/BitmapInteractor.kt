/*
 * Loads images described by an ImageSource on the IO dispatcher and checks them for channel
 * settings, throwing ChannelSettingsException subtypes when an image is missing, too small or too
 * large. Backgrounds come back as bitmaps, while avatars are cut to a centered square and passed
 * through getBitmapAsByteArrayOrThrow, which compresses to JPEG and enforces the byte limit.
 * getCropRect works on an already loaded bitmap and never touches the loader, the class's only
 * state.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import images.ImageSource
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelSettingsException
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.CropRect

internal class BitmapInteractor(context: Context) {

    private val loader: BitmapLoader = BitmapLoader(context)

    suspend fun createBackgroundBitmapOrThrow(image: ImageSource): Bitmap {
        return withContext(Dispatchers.IO) {
            val bitmap = loader.load(Uri.parse(image.url), image.params)
            if (bitmap == null) {
                throw ChannelSettingsException.ImageNotFoundException()
            } else if (bitmap.height <= 50 || bitmap.width <= 50) {
                // A side of 50 pixels or less fails, so 50x400 is rejected but 51x51 passes.
                throw ChannelSettingsException.ImageTooSmallSizeException()
            }
            bitmap
        }
    }

    suspend fun getAvatarBytesOrThrow(image: ImageSource): ByteArray {
        return withContext(Dispatchers.IO) {
            val bitmap = loader.load(Uri.parse(image.url), image.params)
            // Centered square crop
            val cropped = bitmap?.let {
                // For 400x300, x = 200 - 150 = 50, y = 0 and size = 300, keeping the middle
                // 300x300; a null load skips cropping and ends in ImageNotFoundException.
                val x: Int = if (bitmap.width >= bitmap.height) {
                    (bitmap.width / 2) - (bitmap.height / 2)
                } else {
                    0
                }
                val y: Int = if (bitmap.width < bitmap.height) {
                    (bitmap.height / 2) - (bitmap.width / 2)
                } else {
                    0
                }
                val size = minOf(bitmap.width, bitmap.height)
                Bitmap.createBitmap(
                    bitmap,
                    x,
                    y,
                    size,
                    size
                )
            }

            cropped
                ?.let { getBitmapAsByteArrayOrThrow(it) }
                ?: throw ChannelSettingsException.ImageNotFoundException()
        }
    }

    suspend fun getBitmapAsByteArrayOrThrow(bmp: Bitmap): ByteArray {
        return withContext(Dispatchers.IO) {
            // use closes the stream after toByteArray copies out the JPEG compressed at quality
            // 80.
            val result = ByteArrayOutputStream().use {
                bmp.compress(
                    Bitmap.CompressFormat.JPEG,
                    80,
                    it
                )
                it.toByteArray()
            }
            if (result.size > 10485655) {
                throw ChannelSettingsException.ImageTooLargeSizeException()
            }
            result
        }
    }

    // Rect fields are used as: left = width, bottom = height, right = x offset, top = y offset.
    // Sides above 1520 are scaled down, then the area is cut to a 3:1 ratio.
    fun getCropRect(bmp: Bitmap): CropRect {
        val startRect = Rect(bmp.width, 0, 0, bmp.height)
        if (startRect.left != startRect.bottom) {
            // Integer division truncates the scale factor: for 3000x1000, 3000 / 1520 is 1, so the
            // height stays 1000 while the width becomes 1520.
            if (bmp.height > 1520 || bmp.width > 1520) {
                if (startRect.left > 1520) {
                    startRect.bottom = bmp.height / (bmp.width / 1520)
                    startRect.left = 1520
                }
                if (startRect.bottom > 1520) {
                    startRect.left = bmp.width / (bmp.height / 1520)
                    startRect.bottom = 1520
                }
            }
            // For 2000x500, scaled to 1520x500, 1520 exceeds 1500, so right = 10 and width = 1500,
            // giving CropRect(10, 0, 1510, 500).
            val result = startRect.left > startRect.bottom * 3

            if (result) {
                startRect.right = (startRect.left - (startRect.bottom * 3)) / 2
                startRect.left = (startRect.bottom * 3)
            } else if (startRect.bottom > startRect.left / 3) {
                // Otherwise the height is cut to a third of the width and centered; 1520x1000
                // gives top = 247 and height 506.
                startRect.top = (startRect.bottom - (startRect.left / 3)) / 2
                startRect.bottom = (startRect.left / 3)
            }
        } else {
            // A square bitmap gets a centered top offset but zero width and height, so 900x900
            // returns CropRect(0, 300, 0, 300).
            startRect.top = (startRect.bottom - (startRect.left / 3)) / 2
            startRect.left = 0
            startRect.bottom = 0
        }
        return CropRect(startRect.right, startRect.top, startRect.right + startRect.left, startRect.top + startRect.bottom)
    }
}
