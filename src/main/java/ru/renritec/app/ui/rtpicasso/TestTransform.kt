/*
 * Rescales a bitmap toward a target size read from `sizeSource` each time `transform` runs. The
 * original is returned unchanged when either dimension is missing or zero, or when it already
 * matches the target. Otherwise the height of the rectangle from `fitRect` is kept. The width is
 * replaced by a random value derived from that height, so repeated calls give different widths.
 */
package ru.renritec.app.ui.rtpicasso

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import java.util.Random
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.app.utils.ThemeAttributes
import ru.renritec.rutubeapi.network.utils.Source

class TestTransform(
    var sizeSource: Source<out Point?>?
) :
    RtPicasso.Transformation {
    override fun transform(origin: Bitmap): Bitmap {
        val sizex = sizeSource?.get()?.x ?: 0
        val sizey = sizeSource?.get()?.y ?: 0

        if (sizex == 0 || sizey == 0) {
            AsyncRunner.report("no size")
            return origin
        }

        if (sizex == origin.width && sizey == origin.height) {
            return origin
        }

        val finalRect = ThemeAttributes.fitRect(
            Rect(0, 0, sizex, sizey),
            Rect(0, 0, origin.width, origin.height)
        )
        finalRect.left = 0
        // `nextFloat` lies in [0,1), so the divisor lies in [0.2, 2.2). With height 200, r=0.4
        // gives divisor 1.0 and width 200, and r=0 gives width 1000.
        finalRect.right = (finalRect.height() / ((0.1 + Random().nextFloat()) * 2)).toInt()

        val result = Bitmap.createScaledBitmap(origin, finalRect.width(), finalRect.height(), true)
        return result
    }

}
