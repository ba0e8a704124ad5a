/*
 * Holds the shared tab row sizes and the 250 ms FastOutSlowInEasing tween that
 * WorkaroundScrollableTabData uses for its animated scrolls.
 */
package ru.renritec.multiplatform.shared.uikit.tab

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.dp

val ScrollableTabRowMinimumTabWidth = 90.dp
val ScrollableTabRowPadding = 52.dp
val ScrollableTabRowScrollSpec: AnimationSpec<Float> =
    tween(durationMillis = 250, easing = FastOutSlowInEasing)
