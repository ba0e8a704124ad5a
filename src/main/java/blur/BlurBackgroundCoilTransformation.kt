package blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import coil3.size.Size
import coil3.transform.Transformation
import ru.renritec.coil.transformations.blur.BlurTransformation

/**
 * Written from the detailed search suggestion row's call: fits the loaded image into a
 * [width] x [height] frame (the thumbnail's size when the request is built) and fills the rest of
 * the frame with a blurred, frame-filling copy of the same image. Without [shouldBlur], or before
 * the thumbnail has a size, the image is handed on unchanged.
 */
class BlurBackgroundCoilTransformation(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val shouldBlur: Boolean,
) : Transformation() {

    override val cacheKey: String = "BlurBackgroundCoilTransformation:width=$width:height=$height:blur=$shouldBlur"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        if (!shouldBlur || width <= 0 || height <= 0 || input.width <= 0 || input.height <= 0) return input

        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        val source = Rect(0, 0, input.width, input.height)

        // The background: the image scaled to cover the whole frame, then blurred.
        val cover = maxOf(width.toFloat() / input.width, height.toFloat() / input.height)
        val coverWidth = input.width * cover
        val coverHeight = input.height * cover
        val background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(background).drawBitmap(
            input,
            source,
            RectF((width - coverWidth) / 2f, (height - coverHeight) / 2f, (width + coverWidth) / 2f, (height + coverHeight) / 2f),
            paint,
        )
        val blurred = BlurTransformation(context, BLUR_RADIUS, BLUR_SAMPLING).transform(background, size)
        canvas.drawBitmap(blurred, null, Rect(0, 0, width, height), paint)

        // The image itself, scaled to fit inside the frame and centred.
        val fit = minOf(width.toFloat() / input.width, height.toFloat() / input.height)
        val fitWidth = input.width * fit
        val fitHeight = input.height * fit
        canvas.drawBitmap(
            input,
            source,
            RectF((width - fitWidth) / 2f, (height - fitHeight) / 2f, (width + fitWidth) / 2f, (height + fitHeight) / 2f),
            paint,
        )
        return frame
    }

    private companion object {
        const val BLUR_RADIUS = 25
        const val BLUR_SAMPLING = 5
    }
}
