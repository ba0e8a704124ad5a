/*
 * Estimates the default display's diagonal in inches: each pixel side is divided by that axis's
 * dpi, and the two lengths are combined by Pythagoras.
 */
package ru.renritec.tv.feature.legacyplayer.helper

import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.sqrt

fun getScreenDiagonalInches(windowManager: WindowManager): Float {
    val dm = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(dm)
    val y = dm.heightPixels / dm.ydpi
    val x = dm.widthPixels / dm.xdpi
    return sqrt((x * x + y * y).toDouble()).toFloat()
}
