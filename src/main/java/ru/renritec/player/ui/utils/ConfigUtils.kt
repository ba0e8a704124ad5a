/*
 * Reads the orientation and screen size from the current configuration.
 */
package ru.renritec.player.ui.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun isLandscapeMode() : Boolean {
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

@Composable
fun isTablet(): Boolean {
    // The smallest width does not change on rotation, so the result stays the same in both
    // orientations.
    return LocalConfiguration.current.smallestScreenWidthDp >= 600
}
