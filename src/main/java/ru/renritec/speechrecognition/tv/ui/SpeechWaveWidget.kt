/*
 * Draws three rounded bars, centered in their box, whose heights follow RMS values from a Flow.
 * SpeechWaveWidget only sizes WaveForm to fill the box. WaveForm collects the flow as state, and
 * each new value restarts an effect that animates every spike in spikesList toward a randomly
 * jittered level from calculateVolumePercentByRms. The Canvas lambda scales each spike's maximum
 * height by its animator's value. Because spikesList is top level, all WaveForm instances share
 * the same spikes.
 */
package ru.renritec.speechrecognition.tv.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.renritec.speechrecognition.tv.R

@Composable
fun SpeechWaveWidget(
    modifier: Modifier = Modifier,
    rmsProvider: Flow<Float>,
    isYandexBuild: Boolean = false
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        WaveForm(
            modifier = Modifier.fillMaxSize(),
            rmsProvider = rmsProvider,
            spikeWidth = 4.dp,
            spikeSpacing = 2.dp,
            isYandexBuild = isYandexBuild
        )
    }
}

/**
 * Maps rms to a fraction of the full height. A value of zero or below gives 0. Otherwise it is
 * rms/2 or rms*0.1, depending on isYandexBuild, clamped to 0..1.
 */
fun calculateVolumePercentByRms(rms: Float, isYandexBuild: Boolean): Float {
    val baseVolume = when {
        rms <= 0 -> 0f // Явно возвращаем 0 при нулевом звуке
        isYandexBuild -> (rms / 2).coerceIn(0f, 1f)
        else -> (rms * 0.1f).coerceIn(0f, 1f)
    }

    // Добавляем колебание от -0.15 до +0.15
    val oscillationAmplitude = 0.15f
    val randomOffset = Random.nextFloat() * 0.3f - 0.15f // Диапазон [-0.15, +0.15]

    // The result lies in [base - 0.3, base), so it can be negative. For example, rms 5 without
    // isYandexBuild gives base 0.5 and a value in [0.2, 0.5), while silence gives [-0.3, 0).
    return baseVolume - oscillationAmplitude + randomOffset
}

// 3 спайка с фиксированной максимальной высотой
val spikesList by lazy {
    listOf<Spike>(
        Spike(15.dp),
        Spike(30.dp),
        Spike(15.dp)
    )
}

@Composable
fun WaveForm(
    modifier: Modifier = Modifier,
    rmsProvider: Flow<Float>,
    spikeWidth: Dp,
    spikeSpacing: Dp,
    brush: Brush = SolidColor(colorResource(R.color.speech_wave_spike_color)),
    isYandexBuild: Boolean = false
) {
    val density = LocalDensity.current

    // These remember calls have no keys, so the pixel sizes are fixed at first composition.
    val spikeWidthPx = remember { with(density) { spikeWidth.toPx() } }
    val spikeSpacingPx = remember { with(density) { spikeSpacing.toPx() } }
    val spikeRadius = remember { CornerRadius(spikeWidthPx / 2) }
    val spikeStep = remember { spikeWidthPx + with(density) { spikeSpacing.toPx() } }
    // With 4dp bars, 2dp gaps and density 1, this is 3*4 + 2*2 = 16px, so the bars' left edges sit
    // at center.x -8, -2 and +4.
    val totalWidth = remember { spikesList.size * spikeWidthPx + spikeSpacingPx * (spikesList.size - 1) }

    val rms = rmsProvider.collectAsState(0f)

    val onDraw: DrawScope.() -> Unit = remember(brush) {
        {
            for (i in spikesList.indices) {
                val spike = spikesList[i]
                // Negative or tiny animator values still draw a bar spikeWidthPx tall, which with
                // the half-width corner radius is a round dot.
                val height = (spike.maxHeight.toPx() * spike.volumeAnimator.value)
                    .coerceAtLeast(spikeWidthPx)

                // Позиция по X: центрируем всю группу спайков
                val startX = center.x - totalWidth / 2 + i * spikeStep

                // Позиция по Y: центрируем спайк вертикально
                val startY = center.y - height / 2

                drawRoundRect(
                    brush = brush,
                    topLeft = Offset(startX, startY),
                    size = Size(spikeWidthPx, height),
                    cornerRadius = spikeRadius,
                    style = Fill
                )
            }
        }
    }

    Canvas(modifier = modifier, onDraw = onDraw)


    // Keyed on rms.value, so each new reading cancels the running child animations and launches
    // new ones. Each spike calls calculateVolumePercentByRms separately, so the three get
    // different random targets over a 300ms tween.
    LaunchedEffect(rms.value) {
        spikesList.forEach { spike ->
            this.launch {
                spike.volumeAnimator.animateTo(
                    targetValue = calculateVolumePercentByRms(rms.value, isYandexBuild),
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = LinearOutSlowInEasing
                    ),
                )
            }
        }
    }
}
