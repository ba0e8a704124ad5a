/*
 * Renders a compact traffic widget: the current download and upload totals above a line chart of
 * the last 60 seconds of traffic. TrafficMonitorWidget formats both byte counts and stacks
 * TrafficHeader over TrafficChart inside a fixed-width surface. TrafficChart advances a clock
 * every 200 ms, keeps only points inside the sliding minute, and rounds their peak up to a 10 MiB
 * scale. A Canvas then draws the grid with drawTrafficGrid and both traffic paths with
 * drawTrafficLines. A scale change makes the grid flash briefly, and the colour then fades back
 * through animateColorAsState.
 */
package ru.renritec.common.traffic.monitor.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import ru.renritec.common.traffic.monitor.core.utils.TrafficMonitorFormater

@Composable
public fun TrafficMonitorWidget(
    downloadBytes: Long,
    uploadBytes: Long,
    recentTraffic: ImmutableList<TrafficWidgetPoint>,
    modifier: Modifier = Modifier,
    onSizeChanged: ((IntSize) -> Unit)? = null,
) {
    // Each string is reformatted only when its byte count changes, not on every recomposition.
    val formattedDownload = remember(downloadBytes) { downloadBytes.toFormattedBytes() }
    val formattedUpload = remember(uploadBytes) { uploadBytes.toFormattedBytes() }
    // IntrinsicSize.Max sizes the surface to its content, and the measured size is passed to the
    // optional callback.
    Surface(
        modifier = modifier
            .width(IntrinsicSize.Max)
            .wrapContentHeight()
            .onSizeChanged { onSizeChanged?.invoke(it) },
        shape = MaterialTheme.shapes.medium,
        color = TrafficDefaults.backgroundColor,
    ) {
        Column(
            modifier = Modifier
                .padding(8.dp)
                .width(110.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TrafficHeader(
                downloadTitle = "DL",
                uploadTitle = "UL",
                downloadBytes = formattedDownload,
                uploadBytes = formattedUpload,
            )
            TrafficChart(
                recentTraffic = recentTraffic,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun TrafficChart(
    recentTraffic: ImmutableList<TrafficWidgetPoint>,
    modifier: Modifier = Modifier,
) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current

    // This is read on every recomposition, but produceState uses it only as its first value.
    val initialTime = System.currentTimeMillis()
    // The first update comes 200 ms after entry, then one every 200 ms until the chart leaves
    // composition and the coroutine is cancelled. Each tick recomposes the chart, so the window
    // slides even when recentTraffic stays the same.
    val currentTimestamp = produceState(initialValue = initialTime) {
        delay(200)
        while (true) {
            value = System.currentTimeMillis()
            delay(200)
        }
    }
    val currentTime = currentTimestamp.value

    // This reruns on every tick because currentTime is a key, so points older than one minute drop
    // out without new input.
    val (recentPoints, windowStartTime) = remember(recentTraffic, currentTime) {
        processTrafficHistory(recentTraffic, currentTime)
    }

    // The peak covers both directions, and an empty window gives 0.
    val maxScaleBytes = remember(recentPoints) {
        recentPoints.maxOfOrNull { max(it.incomingBytes, it.outgoingBytes) } ?: 0L
    }
    // Round the peak up to the next multiple of 10 MiB, at least 10 MiB
    val scale = remember(maxScaleBytes) {
        // For example, a 23 MiB peak gives 2.3, which ceil turns into 3 and then 30 MiB. An exact
        // 20 MiB peak stays at 20 MiB. A zero peak is raised to 10 MiB, which keeps the scale from
        // being 0 when drawTrafficLines divides by it.
        val rounded = (ceil(maxScaleBytes.toDouble() / 1_048_576.0 / 10) * 10).toLong().coerceAtLeast(10)
        rounded * 1_048_576L
    }

    // Both paths are reused across frames, and drawTrafficLines resets them before rebuilding.
    val incomingPath = remember { Path() }
    val outgoingPath = remember { Path() }
    // Dashes are 10 px on and 10 px off.
    val dashedPathEffect = remember { PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f) }

    val lineStroke = remember(density) {
        with(density) {
            Stroke(
                width = 1.5.dp.toPx(),
            )
        }
    }
    // Builds five labels in MiB, from the bottom line (index 0) to the top line, using integer
    // division. A 30 MiB scale gives 0, 7, 15, 22 and 30.
    val labels = remember(scale) {
        val scaleMegabytes = scale / 1_048_576L
        (0 until 5).map { index ->
            measurer.measure(
                text = (index * scaleMegabytes / 4).toString(),
                style = TrafficDefaults.labelTextStyle,
            )
        }
    }
    val startTimeLabel = remember {
        measurer.measure(text = "0s", style = TrafficDefaults.labelTextStyle)
    }
    val endTimeLabel = remember {
        measurer.measure(text = "60s", style = TrafficDefaults.labelTextStyle)
    }
    // The highlight flag and the last seen scale persist across recompositions so the effect below
    // can compare scales.
    var isHighlight by remember { mutableStateOf(false) }
    var previousScale by remember { mutableStateOf<Long?>(null) }
    // Briefly highlight the grid whenever the scale changes
    LaunchedEffect(scale) {
        // On the first run previousScale is null, so the initial scale never flashes. If the scale
        // changes again during the delay, the effect restarts. previousScale has not been updated
        // yet, so the new run still highlights.
        if (previousScale != null && previousScale != scale) {
            isHighlight = true
            delay(400)
            isHighlight = false
        }
        previousScale = scale
    }
    val baseGridColor = if (isHighlight) {
        TrafficDefaults.gridHighlightColor
    } else {
        TrafficDefaults.dashedGridLineColor
    }
    // The colour moves toward the highlight in 400 ms and back to the normal grid colour in 1100
    // ms.
    val animatedGridColor by animateColorAsState(
        targetValue = baseGridColor,
        animationSpec = tween(durationMillis = if (isHighlight) 400 else 1100), // slower fade
    )
    // Every line except the top one uses this half-transparent colour.
    val secondaryGridColor = animatedGridColor.copy(alpha = 0.5f)
    val dashedGridLineStrokeWidth = with(density) { 1.0.dp.toPx() }
    val labelPaddingPx = with(density) { 4.dp.toPx() }
    val timeLabelColor = TrafficDefaults.timeLabelColor
    // The start and bottom padding leave room for the axis labels, which drawTrafficGrid draws at
    // negative x and below the canvas height.
    Column(
        modifier = modifier.padding(start = 30.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            onDraw = {
                drawTrafficGrid(
                    labels = labels,
                    startLabel = startTimeLabel,
                    endLabel = endTimeLabel,
                    dashedPathEffect = dashedPathEffect,
                    gridColor = animatedGridColor,
                    secondaryGridColor = secondaryGridColor,
                    textColor = animatedGridColor,
                    timeLabelColor = timeLabelColor,
                    strokeWidth = dashedGridLineStrokeWidth,
                    labelOffsetX = labelPaddingPx,
                )
                if (recentPoints.isNotEmpty()) {
                    // The path is drawn only when the window has points. The timestamp is read
                    // again here, inside the draw block.
                    drawTrafficLines(
                        trafficHistory = recentPoints,
                        maxScaleBytes = scale,
                        incomingPath = incomingPath,
                        outgoingPath = outgoingPath,
                        windowStartTime = windowStartTime,
                        lineStroke = lineStroke,
                        now = currentTimestamp.value,
                    )
                }
            },
        )
    }
}

@Composable
private fun TrafficHeader(
    downloadTitle: String,
    uploadTitle: String,
    downloadBytes: String,
    uploadBytes: String,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "↓ $downloadTitle",
                color = TrafficDefaults.incomingTrafficColor,
                style = TrafficDefaults.labelTextStyle,
            )
            Text(
                text = downloadBytes,
                color = TrafficDefaults.incomingTrafficColor,
                style = TrafficDefaults.dataTextStyle,
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "↑ $uploadTitle",
                color = TrafficDefaults.outcomingTrafficColor,
                style = TrafficDefaults.labelTextStyle,
            )
            Text(
                text = uploadBytes,
                color = TrafficDefaults.outcomingTrafficColor,
                style = TrafficDefaults.dataTextStyle,
            )
        }
    }
}

/**
 * Draws lineCount horizontal lines spaced evenly from the bottom (i = 0) to the top, so labels
 * must hold at least lineCount entries. Only the top line is dashed and drawn in full gridColor,
 * with its label in textColor. Each y label sits to the left of x = 0, labelOffsetX away and
 * centred on its line. The two time labels sit below the bottom edge, at the left and right ends.
 */
private fun DrawScope.drawTrafficGrid(
    labels: List<TextLayoutResult>,
    startLabel: TextLayoutResult,
    endLabel: TextLayoutResult,
    dashedPathEffect: PathEffect,
    gridColor: Color,
    secondaryGridColor: Color,
    textColor: Color,
    timeLabelColor: Color,
    strokeWidth: Float,
    labelOffsetX: Float,
    lineCount: Int = 5,
    labelColor: Color = TrafficDefaults.labelTextStyle.color,
) {
    // With the 60 dp canvas and five lines, the lines are 15 dp apart.
    val stepY = size.height / (lineCount - 1)
    val width = size.width

    repeat(lineCount) { i ->
        val y = size.height - (stepY * i)
        val isLastLine = (i == lineCount - 1)
        drawLine(
            color = if (isLastLine) gridColor else secondaryGridColor,
            start = Offset(0f, y),
            end = Offset(width, y),
            strokeWidth = strokeWidth,
            pathEffect = if (isLastLine) dashedPathEffect else null,
        )
        labels[i].let { layout ->
            drawText(
                textLayoutResult = layout,
                color = if (isLastLine) textColor else labelColor,
                topLeft = Offset(-layout.size.width - labelOffsetX, y - layout.size.height / 2),
            )
        }
    }

    drawText(startLabel, timeLabelColor, Offset(0f, size.height + labelOffsetX))
    drawText(endLabel, timeLabelColor, Offset(width - endLabel.size.width, size.height + labelOffsetX))
}

/**
 * Rebuilds both paths from scratch. Time maps to x across a 60 000 ms window, and bytes map to y
 * against maxScaleBytes, with 0 at the bottom. Both paths are then drawn as strokes, not filled.
 */
private fun DrawScope.drawTrafficLines(
    trafficHistory: List<TrafficWidgetPoint>,
    maxScaleBytes: Long,
    incomingPath: Path,
    outgoingPath: Path,
    windowStartTime: Long,
    lineStroke: Stroke,
    now: Long,
) {
    incomingPath.reset()
    outgoingPath.reset()

    var prevTime = 0L
    var firstPoint = true

    trafficHistory.forEach { point ->
        val x = ((point.timestamp - windowStartTime).coerceAtLeast(0L).toFloat() / 60_000f) * size.width
        // The clamp applies to the scaled height, so values above the scale are pinned to the top
        // edge.
        val incomingY =
            size.height - ((point.incomingBytes.toFloat() / maxScaleBytes.toFloat()) * size.height)
                .coerceIn(0f, size.height)
        val outgoingY =
            size.height - ((point.outgoingBytes.toFloat() / maxScaleBytes.toFloat()) * size.height)
                .coerceIn(0f, size.height)

        // A first point past the left edge starts with a vertical rise from the baseline, so the
        // line does not begin in mid-air.
        if (firstPoint) {
            if (x > 0f) {
                incomingPath.moveTo(x, size.height)
                outgoingPath.moveTo(x, size.height)
                incomingPath.lineTo(x, incomingY)
                outgoingPath.lineTo(x, outgoingY)
            } else {
                incomingPath.moveTo(x, incomingY)
                outgoingPath.moveTo(x, outgoingY)
            }
            firstPoint = false
        } else {
            // Gaps longer than 2 s drop to the baseline between the two points
            if (point.timestamp - prevTime > 2_000) {
                val prevXAtZero = ((prevTime - windowStartTime).coerceAtLeast(0L).toFloat() / 60_000f) * size.width
                incomingPath.lineTo(prevXAtZero, size.height)
                incomingPath.lineTo(x, size.height)
                incomingPath.lineTo(x, incomingY)

                outgoingPath.lineTo(prevXAtZero, size.height)
                outgoingPath.lineTo(x, size.height)
                outgoingPath.lineTo(x, outgoingY)
            } else {
                incomingPath.lineTo(x, incomingY)
                outgoingPath.lineTo(x, outgoingY)
            }
        }

        prevTime = point.timestamp
    }

    // If the newest point is more than 2 s older than now, the line falls to the baseline and runs
    // flat to the right edge.
    if (trafficHistory.isNotEmpty() && now - prevTime > 2_000) {
        val prevXAtZero = ((prevTime - windowStartTime).coerceAtLeast(0L).toFloat() / 60_000f) * size.width
        incomingPath.lineTo(prevXAtZero, size.height)
        outgoingPath.lineTo(prevXAtZero, size.height)
        incomingPath.lineTo(size.width, size.height)
        outgoingPath.lineTo(size.width, size.height)
    }

    drawPath(
        path = incomingPath,
        color = TrafficDefaults.incomingTrafficColor,
        style = lineStroke,
    )

    drawPath(
        path = outgoingPath,
        color = TrafficDefaults.outcomingTrafficColor,
        style = lineStroke,
    )
}

private fun processTrafficHistory(
    trafficHistory: List<TrafficWidgetPoint>,
    now: Long,
): Pair<List<TrafficWidgetPoint>, Long> {
    // The cut-off is inclusive, so a point exactly 60 s old is kept and drawn at x = 0.
    val windowStartTime = now - 60_000
    val recentPoints = trafficHistory.filter { it.timestamp >= windowStartTime }
    return recentPoints to windowStartTime
}

public fun Long.toFormattedBytes(): String {
    return TrafficMonitorFormater.toFormattedBytes(this)
}
