/*
 * Resizes a bitmap toward a target size read from sizeSource, but replaces the fitted width with a
 * random one. The bitmap is returned unchanged when no usable size is available or it already
 * matches.
 */
package ru.renritec.app.ui.picasso

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect

import java.util.Random

import ru.renritec.app.utils.JUtils
import ru.renritec.app.utils.RtPicasso
import ru.renritec.app.utils.log
import ru.renritec.rutubeapi.network.utils.Source

class TestTransform(var sizeSource: Source<Point>?) : RtPicasso.Transformation {
    override fun transform(origin: Bitmap): Bitmap {
        val dW = sizeSource?.get()?.x ?: 0
        val dH = sizeSource?.get()?.y ?: 0
        // A null source, a null point or a zero on either axis means there is no target, so the
        // input is logged and passed through.
        if (dW == 0 || dH == 0) {
            "no size".log()
            return origin
        } else if (dW != origin.width || dH != origin.height) {
            val dest = Rect(0, 0, dW, dH)
            val src = Rect(0, 0, origin.width, origin.height)
            val out = JUtils.fillInside(dest, src)
            // Random width derived from the scaled height
            out.left = 0
            // With r in [0, 1), the divisor (0.1 + r) * 2 lies in [0.2, 2.2), so the width is
            // about 0.45 to 5 times the height. For example, height 200 and r 0.4 give divisor 1.0
            // and width 200.
            out.right = (out.height() / ((0.1 + Random().nextFloat()) * 2)).toInt()
            return Bitmap.createScaledBitmap(origin, out.width(), out.height(), true)
        } else {
            return origin
        }
    }
}
