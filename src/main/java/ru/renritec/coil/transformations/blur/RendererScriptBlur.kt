/*
 * RenderScript blur used below Android 12. It draws the input into a bitmap shrunk by sampling,
 * blurs that bitmap in place with ScriptIntrinsicBlur, and returns it at the reduced size. The
 * size argument is not read.
 */
package ru.renritec.coil.transformations.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import coil3.size.Size

internal class RendererScriptBlur(
    @JvmField val context: Context,
    @JvmField val radius: Int,
    @JvmField val sampling: Int,
) {
    /**
     * Bad arguments fail here at construction. Requiring sampling above 0 keeps the divisions in
     * transform defined.
     */
    init {
        require(radius >= 0 && radius < 26) {
            "radius must be in [0, 25]."
        }

        require(sampling > 0) {
            "sampling must be > 0."
        }
    }

    fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val scaledWidth = input.width / sampling
        val scaledHeight = input.height / sampling
        // A bitmap with a null config gets an ARGB_8888 output, which matches the four-byte U8_4
        // element used by the blur.
        val config = input.config ?: Bitmap.Config.ARGB_8888
        val output = Bitmap.createBitmap(
            scaledWidth,
            scaledHeight,
            config
        )
        val canvas = Canvas(output)
        // Scaling the canvas by 1/sampling makes the full input, drawn at the origin, fill the
        // smaller bitmap. For example, 1000x800 with sampling 4 gives 250x200, smoothed by the
        // paint's filter flag.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(input, 0f, 0f, paint)
        var renderScript: RenderScript? = null
        var intrinsicBlur: ScriptIntrinsicBlur? = null
        var tmpIn: Allocation? = null
        var tmpOut: Allocation? = null
        try {
            renderScript = RenderScript.create(context)
            tmpIn = Allocation.createFromBitmap(renderScript, output, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            tmpOut = Allocation.createTyped(renderScript, tmpIn.type)
            intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            intrinsicBlur.setRadius(radius.toFloat())
            intrinsicBlur.setInput(tmpIn)
            intrinsicBlur.forEach(tmpOut)
            // Copies the blurred pixels back into output, the same bitmap that backs tmpIn.
            tmpOut.copyTo(output)
            return output
        } finally {
            renderScript?.destroy()
            tmpIn?.destroy()
            tmpOut?.destroy()
            intrinsicBlur?.destroy()
        }
    }
}
