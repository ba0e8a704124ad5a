package ru.renritec.app.ui.glide.blur

import android.content.Context
import android.graphics.Bitmap
import coil3.size.Size
import ru.renritec.coil.transformations.blur.RendererScriptBlur

/**
 * The RenderScript blur [BlurTransformation] tries first: the tree's [RendererScriptBlur] on the
 * already shrunk bitmap (no further sampling). Throws RSRuntimeException where RenderScript fails.
 */
internal object RSBlur {
    fun blur(context: Context, bitmap: Bitmap, radius: Int): Bitmap =
        RendererScriptBlur(context, radius, 1).transform(bitmap, Size.ORIGINAL)
}
