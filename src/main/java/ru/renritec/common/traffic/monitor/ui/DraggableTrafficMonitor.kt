/*
 * Shows a traffic widget over a full-size area, lets the user drag it around, and springs it to
 * the nearest corner when a drag ends or the widget's measured size changes. One Animatable offset
 * is shared by the drag handler, the size effect and the placement modifier. The widget reports
 * its size through a callback, and corner snapping waits until that size is known. A preview
 * drives it with mock totals and a point list that grows every second.
 */
package ru.renritec.common.traffic.monitor.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("FunctionName")
@Composable
public fun DraggableTrafficMonitor(
    modifier: Modifier = Modifier,
    totalIncomingBytes: Long,
    totalOutgoingBytes: Long,
    recentTraffic: ImmutableList<TrafficWidgetPoint>,
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
    ) {
        // Constraints are in pixels, the same unit as the offset and the reported widget size, so
        // the three can be mixed directly.
        val parentWidth = this.constraints.maxWidth
        val parentHeight = this.constraints.maxHeight

        // Starts at zero until the widget reports its measured size; snapping is skipped while it
        // is zero.
        val widgetSizes = remember { mutableStateOf(IntSize.Zero) }
        val offset = remember { Animatable(Offset.Zero, Offset.VectorConverter) }
        val scope = rememberCoroutineScope()

        // Snap to the nearest corner once the widget size is known and whenever it changes
        LaunchedEffect(widgetSizes.value) {
            if (widgetSizes.value != IntSize.Zero) {
                launch {
                    offset.snapToCorner(parentWidth, parentHeight, widgetSizes.value)
                }
            }
        }

        // Keyed on Unit, so the handler is installed once and keeps the parentWidth and
        // parentHeight captured when it was created, while widgetSizes is read through state on
        // every event.
        val gestureModifier: Modifier = Modifier.pointerInput(Unit) {
            detectDragGestures(
                onDragEnd = {
                    scope.launch {
                        offset.snapToCorner(parentWidth, parentHeight, widgetSizes.value)
                    }
                },
                onDrag = { change, dragAmount ->
                    change.consume()
                    scope.launch {
                        // Clamps the widget inside the parent: with a parent 1080 wide and a
                        // widget 300 wide, x stays within 0..780.
                        val newOffset = Offset(
                            x = (offset.value.x + dragAmount.x).coerceIn(0f, (parentWidth - widgetSizes.value.width).toFloat()),
                            y = (offset.value.y + dragAmount.y).coerceIn(0f, (parentHeight - widgetSizes.value.height).toFloat()),
                        )
                        // Jumps straight to the finger position without animating, which also
                        // stops any corner spring still in progress.
                        offset.snapTo(newOffset)
                    }
                },
            )
        }

        // The offset lambda reads the animated value during layout, so moving the widget does not
        // recompose it.
        Box(
            modifier = Modifier
                .offset { IntOffset(offset.value.x.roundToInt(), offset.value.y.roundToInt()) }
                .then(gestureModifier),
        ) {
            TrafficMonitorWidget(
                downloadBytes = totalIncomingBytes,
                uploadBytes = totalOutgoingBytes,
                recentTraffic = recentTraffic,
                onSizeChanged = { widgetSize ->
                    widgetSizes.value = widgetSize
                },
            )
        }
    }
}

/**
 * Picks each axis independently by comparing the position with the middle of the free range, using
 * integer division: with 780 free pixels the midpoint is 390, so x = 400 goes to 780 and x = 100
 * goes to 0.
 */
private suspend fun Animatable<Offset, AnimationVector2D>.snapToCorner(parentWidth: Int, parentHeight: Int, widgetSize: IntSize) {
    val xOffset = this.value.x
    val yOffset = this.value.y

    val newOffsetX = if (xOffset < (parentWidth - widgetSize.width ) / 2) {
        0f
    } else {
        (parentWidth - widgetSize.width).toFloat()
    }

    val newOffsetY = if (yOffset < (parentHeight - widgetSize.height) / 2) {
        0f
    } else {
        (parentHeight - widgetSize.height).toFloat()
    }

    // Suspends until the spring settles or another snapTo or animateTo call interrupts it.
    animateTo(Offset(newOffsetX, newOffsetY), spring())
}

@PreviewDynamicColors
@Composable
private fun DraggableTrafficMonitorPreview() {
    MaterialTheme {
        var totalIncomingBytes by remember { mutableLongStateOf(123_000_000) }
        var totalOutgoingBytes by remember { mutableLongStateOf(123_000_000) }

        var points by remember {
            // Puts the history start 56 seconds in the past, the same count as the number of
            // points generated.
            val startTimeMs = System.currentTimeMillis() - 56 * 1000
            mutableStateOf(
                MockDataProvider.generateRandomHistory(
                    startTimeMs = startTimeMs,
                    numberOfPoints = 56,
                ),
            )
        }

        LaunchedEffect(true) {
            delay(1.toDuration(DurationUnit.SECONDS))
            // Runs until the preview leaves composition, adding to both totals and appending to
            // the points once per second.
            while (true) {
                val point = MockDataProvider.generateNextPoint()
                totalIncomingBytes += point.incomingBytes
                totalOutgoingBytes += point.outgoingBytes

                points = points.add(MockDataProvider.generateNextPoint())

                delay(1.toDuration(DurationUnit.SECONDS))
            }
        }

        DraggableTrafficMonitor(
            totalIncomingBytes = totalIncomingBytes,
            totalOutgoingBytes = totalOutgoingBytes,
            recentTraffic = points,
        )
    }
}
