/*
 * Reads display density and turns configuration sizes in dp into pixels, rounding to the nearest
 * pixel.
 */
package ru.renritec.core.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * True when the current density is above the device's stable density, meaning the display is
 * scaled up.
 */
fun DisplayMetrics.scaledDisplaySize() = densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE

val Context.density: Float
    get() = resources.displayMetrics.density

/**
 * Adding 0.5 before truncating rounds half up: 411 dp at density 2.625 gives 1078.875 + 0.5, which
 * becomes 1079 px.
 */
val Context.screenWidth: Int
    get() = (resources.configuration.screenWidthDp * density + 0.5f).toInt()

val Context.screenHeight: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On API 30 and later the height comes from the current window bounds in pixels, not from
        // the configuration.
        getSystemService(WindowManager::class.java).currentWindowMetrics.bounds.height()
    } else {
        (resources.configuration.screenHeightDp * density + 0.5f).toInt()
    }
