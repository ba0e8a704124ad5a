/*
 * Helpers that load an image from a content Uri into a bitmap resized to 1024 pixels wide and
 * optionally rotated. A separate helper encodes a bitmap as JPEG bytes.
 */
package ru.renritec.stream_creating.utlis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

@Throws(FileNotFoundException::class, IllegalArgumentException::class, IOException::class)
internal fun getScaledBitmap(uri: Uri, rotate: Int, context: Context): Bitmap? {
    val returnImage: InputStream? = context.contentResolver.openInputStream(uri)

    val options = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.RGB_565
        inScaled = true
        // Decoding at half resolution cuts memory use before the later resize to 1024 pixels wide.
        inSampleSize = 2
        inTargetDensity = 1024 * 2
    }

    var bitmap = BitmapFactory.decodeStream(returnImage, null, options)
    if (bitmap == null) {
        bitmap = BitmapFactory.decodeStream(returnImage)
    }
    returnImage?.close()

    return bitmap?.let {
        val rotateMatrix = Matrix().apply {
            // Only 0, 90 and 180 add a rotation; any other value leaves the matrix as identity, so
            // the image is not turned.
            when (rotate) {
                0 -> postRotate(0f)
                90 -> postRotate(90f)
                180 -> postRotate(180f)
            }
        }
        val targetWidth = 1024
        // Height keeps the aspect ratio using integer math, so a 2000x1500 decoded bitmap becomes
        // 1024x768.
        val targetHeight = it.height * targetWidth / it.width
        val mb = Bitmap.createScaledBitmap(it, targetWidth, targetHeight, true)

        return Bitmap.createBitmap(mb, 0, 0, mb.width, mb.height, rotateMatrix, true)
    }
}

internal fun getByteArray(bmp: Bitmap): ByteArray {
    return ByteArrayOutputStream().run {
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, this)
        return toByteArray()
    }
}
