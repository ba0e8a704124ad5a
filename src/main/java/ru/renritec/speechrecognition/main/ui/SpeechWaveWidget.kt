/*
 * Draws a live voice-level indicator for speech recognition: a centred row of rounded bars whose
 * heights follow a flow of RMS readings, with the recognized text below it. SpeechWaveWidget
 * stacks WaveForm over RecognitionText in a column and passes them the Recognizing state's showRms
 * flag and text. Inside WaveForm, each new RMS value restarts a batch of short animations, one per
 * bar. On every frame the canvas multiplies each bar's animated value by its height, applies a
 * moving sine factor on odd bars, and clamps the result. Two infinite transitions keep the wave
 * drifting even while the RMS value stays the same.
 */
package ru.renritec.speechrecognition.main.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.renritec.speechrecognition.main.internal.SpeechRecognitionState
import ru.renritec.uikit.theme.ThemeColors
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

/**
 * Only the outer column uses the given modifier; the waveform is always 48dp tall, with bars 4dp
 * wide, 8dp apart and at most 32dp high.
 */
@Composable
fun SpeechWaveWidget(
    rmsProvider: Flow<Float>,
    state: SpeechRecognitionState.Recognizing,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WaveForm(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(ThemeColors.accent().copy(alpha = 0.08f), RoundedCornerShape(24.dp)),
            rmsProvider = rmsProvider,
            showRmsValue = state.showRms,
            spikeWidthDp = 4f,
            spikePaddingDp = 8f,
            spikeMaxHeightDp = 32f,
        )
        VerticalSpacer(height = 20)
        RecognitionText(text = state.text, )
    }
}

@Composable
private fun WaveForm(
    rmsProvider: Flow<Float>,
    showRmsValue: Boolean,
    spikeWidthDp: Float,
    spikePaddingDp: Float,
    spikeMaxHeightDp: Float,
    spikeBrush: Brush = SolidColor(ThemeColors.accent()),
    modifier: Modifier
) {
    val density = LocalDensity.current
    val minSide = LocalConfiguration.current.smallestScreenWidthDp

    // Builds 18 bars in three runs of four, ten and four, in that order. They are rebuilt only
    // when the width or max-height arguments change, so their animatables survive recomposition.
    val spikes = remember(spikeWidthDp, spikeMaxHeightDp) {
        val edgeSpikes = listOf(Spike(spikeWidthDp + 2f), Spike(spikeWidthDp + 6f), Spike(spikeWidthDp + 8f), Spike(spikeWidthDp + 10f))
        // Edge spikes, then a flat run of max-height spikes, then sorted copies of the edge spikes with their own animatables
        edgeSpikes +
            List(10) { Spike(heightDp = spikeMaxHeightDp) } +
            edgeSpikes
                .map { it.copy(animatable = Animatable(0f)) }
                .sortedWith(SpikeComparator())
    }

    // These pixel sizes are cached and recomputed only when the smallest screen width changes. The
    // bar width also serves as the minimum bar height.
    val spikesMaxWidth = remember(minSide) {
        with(density) { spikeWidthDp.dp.toPx() }
    }

    // A radius of half the width rounds the bar ends fully, so a bar at minimum height draws as a
    // circle.
    val spikesCornerRadius = remember(minSide) {
        CornerRadius(spikesMaxWidth / 2, spikesMaxWidth / 2)
    }

    val spikesMaxHeight = remember(minSide) {
        with(density) { spikeMaxHeightDp.dp.toPx() }
    }

    val spikesStep = remember(minSide) {
        with(density) { spikePaddingDp.dp.toPx() } + spikesMaxWidth
    }

    // Half the total row width, used to centre the row on the canvas. With 18 bars and a 4dp + 8dp
    // = 12dp step, this is 108dp.
    val spikesMeasureHalfSize = remember(minSide) {
        spikes.size * spikesStep / 2
    }

    val rms by rmsProvider.collectAsState(initial = 0f)

    val infiniteTransition = rememberInfiniteTransition()

    // Sweeps from -1 to 1 and back over 5 seconds, shifting the sine phase so the wave seems to
    // travel.
    val waveAxisX by infiniteTransition.animateFloat(
        initialValue = -1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 5000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        )
    )

    // Swings between 1 and 2 every second, which changes the phase gap between neighbouring odd
    // bars.
    val waveAmplitude by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        )
    )

    Canvas(
        modifier = modifier,
    ) {
        val leftPadding = center.x - spikesMeasureHalfSize
        spikes.forEachIndexed { index, spike ->
            val spikeHeightCoefficient = if (index % 2 == 0) {
                1f
            } else {
                1f - sin(PI.toFloat() * waveAxisX + index * waveAmplitude) * 0.5f
            }
            val spikeMaxHeightPx = spike.heightDp.dp.toPx()
            // The height is clamped between the bar width and the max height. A 32dp bar at value
            // 0.5 with factor 1 gets 16dp, while zero or negative values fall back to the round
            // minimum.
            val spikeHeight = (spike.animatable.value * spikeMaxHeightPx * spikeHeightCoefficient)
                .coerceIn(
                    minimumValue = spikesMaxWidth,
                    maximumValue = spikesMaxHeight,
                )

            // Subtracting half the height from the centre line keeps every bar vertically centred.
            val spikeOffset = Offset(index * spikesStep + leftPadding, center.y - spikeHeight / 2f)

            drawRoundRect(
                brush = spikeBrush,
                topLeft = spikeOffset,
                size = Size(spikesMaxWidth, spikeHeight),
                cornerRadius = spikesCornerRadius,
                style = Fill,
            )
        }
    }

    // Shows the latest raw RMS as text, placed in the parent layout right after the canvas.
    if (showRmsValue) {
        Text(
            text = "Rms:$rms"
        )
    }

    // The effect is keyed on rms, so each new reading cancels the running animations and starts a
    // fresh 300ms animation for every bar.
    LaunchedEffect(rms) {
        spikes.forEach { spike ->
            launch {
                // Per-bar jitter in the range [-0.15, 0.15) keeps the bars from moving in
                // lockstep.
                val smoothOffset = Random.nextFloat() * 0.3f - 0.15f
                // RMS is scaled by 0.1 and capped at 1, then lowered by 0.15 and the jitter is
                // added. For example, RMS 5 gives 0.5 and a final target between 0.2 and 0.5. RMS
                // at or below zero aims near -0.15, which the height clamp draws at minimum size.
                val targetValue = if (rms <= 0f) 0f else (rms * 0.1f).coerceIn(0f, 1f)
                spike.animatable.animateTo(
                    targetValue = targetValue - 0.15f + smoothOffset,
                    animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
                )
            }
        }
    }
}

@Composable
private fun RecognitionText(text: String, modifier: Modifier = Modifier) {
    Text(
        text, modifier = modifier
            .animateContentSize()
            .padding(horizontal = 8.dp),
        color = if (!extendedColors().isLight) ThemeColors.textDark() else ThemeColors.textLight(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.015.em,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
    )
}
