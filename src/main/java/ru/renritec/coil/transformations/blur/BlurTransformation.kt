/*
 * Coil transformation that picks a blur backend by platform: a HardwareRenderer blur on Android 12
 * and later, and RenderScript below that. If the chosen backend throws, StackBlur is used instead.
 * Each helper builds a fresh backend object on every call.
 */
package ru.renritec.coil.transformations.blur

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import coil3.size.Size
import coil3.transform.Transformation

public class BlurTransformation(
    @JvmField public val context: Context,
    @JvmField public val radius: Int,
    @JvmField public val sampling: Int,
) : Transformation() {

    /**
     * Coil tells cached results apart by this key, so it encodes radius and sampling; the context
     * is not part of it.
     */
    public override val cacheKey: String = "BlurTransformation:radius=$radius:sampling=$sampling)"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // При ошибке аппаратного или RenderScript размытия используется программное
        val output = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                hardwareBlur(input, size)
            } else {
                rendererScriptBlur(input, size)
            }
        }
            .recover { softwareBlur(input, size) }
            .getOrDefault(input)
        return output
    }

    public fun hardwareBlur(input: Bitmap, size: Size): Bitmap {
        return HardwareRendererBlur(radius, sampling)
            .transform(input, size)
    }

    public fun rendererScriptBlur(input: Bitmap, size: Size): Bitmap {
        return RendererScriptBlur(context, radius, sampling)
            .transform(input, size)
    }

    public fun softwareBlur(input: Bitmap, size: Size): Bitmap {
        return StackBlur(radius, sampling)
            .transform(input, size)
    }
}
