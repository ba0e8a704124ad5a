package ru.renritec.speechrecognition.main.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * One bar of the speech wave (written from the wave, its one caller): its full height in dp and
 * the animatable share of it the loudness drives, from zero for each new spike.
 */
data class Spike(
    val heightDp: Float,
    val animatable: Animatable<Float, AnimationVector1D> = Animatable(0f),
)

/** Orders spikes from the tallest down, so the wave's right edge mirrors its left. */
class SpikeComparator : Comparator<Spike> {
    override fun compare(a: Spike, b: Spike): Int = b.heightDp.compareTo(a.heightDp)
}
