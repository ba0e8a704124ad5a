/*
 * Caps a modifier's maximum width and height at the current screen size in dp.
 */
package ru.renritec.core.utils

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

public fun Modifier.limitSizeByScreenConfiguration(): Modifier = composed {
    // Read inside composed, so each use site sees configuration changes such as rotation and
    // recomposes with the new limits.
    val configuration = LocalConfiguration.current
    sizeIn(
        maxWidth = configuration.screenWidthDp.dp,
        maxHeight = configuration.screenHeightDp.dp,
    )
}
