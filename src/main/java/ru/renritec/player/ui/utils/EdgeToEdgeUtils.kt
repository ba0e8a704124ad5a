/*
 * Pads content clear of the navigation bar, but only on API 30 and newer.
 */
package ru.renritec.player.ui.utils

import android.os.Build
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun isEdgeToEdgeNeedsToBeHandled() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * composed is required because conditional is a composable function.
 */
fun Modifier.navigationBarHeightEdgeToEdge() = composed {
    conditional(isEdgeToEdgeNeedsToBeHandled()) {
        navigationBarsPadding()
    }
}
