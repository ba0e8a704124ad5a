/*
 * Loads an image from a content URI as a bitmap scaled to 1024 pixels wide and rotated by its EXIF
 * orientation plus an extra angle, and encodes bitmaps as JPEG bytes. getScaledBitmap opens its
 * own stream and then calls getExifRotation, which opens a second stream on the same URI, so the
 * URI must be readable twice.
 */
package ru.renritec.streamcreating.utlis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.InputStream

fun getScaledBitmap(
    uri: Uri,
    rotate: Int,
    context: Context,
): Bitmap? {
    val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
    val options = BitmapFactory.Options()
    options.inPreferredConfig = Bitmap.Config.RGB_565
    options.inScaled = true
    // A sample size of 2 decodes at half size, so a 4000x3000 source arrives as 2000x1500.
    options.inSampleSize = 2
    options.inTargetDensity = 2 * 1024
    var bitmap = BitmapFactory.decodeStream(inputStream, null, options) ?: run {
        BitmapFactory.decodeStream(inputStream)
    }
    inputStream?.close()
    bitmap?.let {
        val w = it.width
        val h = it.height

        val matrix = Matrix()
        matrix.postRotate((getExifRotation(context, uri) + rotate).toFloat())

        val newWidth = 1024
        // The height keeps the aspect ratio through integer division: a 2000x1500 decode becomes
        // 1024x768.
        val newHeight = h * 1024 / w

        val resized = Bitmap.createScaledBitmap(it, newWidth, newHeight, true)

        // Rotation is applied after scaling, so a 90-degree turn of a 1024x768 bitmap yields
        // 768x1024.
        bitmap = Bitmap.createBitmap(resized, 0, 0, resized.width, resized.height, matrix, true)
    }
    return bitmap
}

fun getExifRotation(context: Context, uri: Uri): Int {
    var inputStream: InputStream? = null
    try {
        inputStream = context.contentResolver.openInputStream(uri)
        val ei = inputStream?.use { inputStream ->
            ExifInterface(inputStream)
        }
        val orientation = ei?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // Only the three pure rotations map to degrees; flipped or transposed orientations, and a
        // null orientation when no stream opened, give 0.
        val res = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        return res
    } catch (e: Exception) {
        // An unreadable image is treated as not rotated
        return 0
    } finally {
        inputStream?.close()
    }
}

fun getByteArray(bmp: Bitmap): ByteArray {
    val stream = ByteArrayOutputStream()
    // Quality 80 on a 0 to 100 scale, with the whole encoded image held in memory.
    bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream)
    return stream.toByteArray()
}
