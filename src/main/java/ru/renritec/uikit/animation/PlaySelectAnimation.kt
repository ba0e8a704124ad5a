// Written from its caller (the phone description's Likes view): the icon's scale bounce when its selection changes.
package ru.renritec.uikit.animation

import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale

/** Scales up and back once each time [isSelected] changes (not at the first composition). */
fun Modifier.playSelectAnimation(isSelected: Boolean): Modifier = composed {
    val scale = remember { mutableFloatStateOf(1f) }
    val isFirstInitialization = remember { mutableStateOf(true) }
    LaunchedEffect(isSelected) {
        scaleAnimationOnStateChangesEffect(1.2f, 1f, scale, tween(150), isFirstInitialization)
    }
    scale(scale.floatValue)
}
