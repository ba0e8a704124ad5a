package ru.renritec.uikit.utils

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Sets the colour of the system bar icons of [activity]: white status bar icons when [isWhite],
 * light navigation bar icons when [isBackgroundDark] (dark ones over a light background).
 */
fun setSystemBarsIconsColor(activity: Activity, isWhite: Boolean, isBackgroundDark: Boolean) {
    val window = activity.window
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = !isWhite
        isAppearanceLightNavigationBars = !isBackgroundDark
    }
}

@JvmName("setActivitySystemBarsIconsColor")
fun Activity.setSystemBarsIconsColor(isWhite: Boolean, isBackgroundDark: Boolean) {
    setSystemBarsIconsColor(this, isWhite, isBackgroundDark)
}
