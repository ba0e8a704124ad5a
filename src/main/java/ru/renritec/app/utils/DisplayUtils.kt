package ru.renritec.app.utils

import android.content.Context

object DisplayUtils {
    /** Возвращает текущее разрешение экрана (в пикселях на дюйм) */
    fun getCurrentDpi(context: Context): Int {
        return context.resources.displayMetrics.densityDpi
    }

    /**
     * Возвращает желаемое разрешение экрана (в пикселях на дюйм) в зависимости от высоты разрешения экрана
     * [getCurrentDpi]
     */
    fun getDesiredDpi(context: Context): Int {
        val heightPixels = context.resources.displayMetrics.heightPixels
        // Picks by screen height: 1920 px gives 320, 2160 px gives 640, and below 700 px the
        // device dpi is kept.
        return when {
            heightPixels >= 2000 -> 640
            heightPixels >= 1000 -> 320
            heightPixels >= 700 -> 213
            else -> getCurrentDpi(context)
        }
    }
}
