/*
 * Pairs a maximum height in Dp with its own Animatable float, which starts at 0f unless one is
 * passed in.
 */
package ru.renritec.speechrecognition.tv.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp

data class Spike(
    val maxHeight: Dp,
    val volumeAnimator: Animatable<Float, AnimationVector1D> = Animatable(0f),
)
