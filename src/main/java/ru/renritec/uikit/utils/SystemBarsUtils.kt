package ru.renritec.uikit.utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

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

/**
 * Applies the system bar icon appearance each time [fragment] resumes, while this composition is
 * active: dark status bar icons when [statusBarLight], dark navigation bar icons when
 * [navigationBarLight].
 */
@Composable
fun SetSystemBarsIconsColorForLifecycle(
    fragment: Fragment,
    statusBarLight: Boolean,
    navigationBarLight: Boolean,
) {
    DisposableEffect(fragment, statusBarLight, navigationBarLight) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                fragment.activity?.window?.let { window ->
                    WindowCompat.getInsetsController(window, window.decorView).apply {
                        isAppearanceLightStatusBars = statusBarLight
                        isAppearanceLightNavigationBars = navigationBarLight
                    }
                }
            }
        }
        fragment.lifecycle.addObserver(observer)
        onDispose { fragment.lifecycle.removeObserver(observer) }
    }
}
