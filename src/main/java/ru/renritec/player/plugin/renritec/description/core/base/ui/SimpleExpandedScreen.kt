/*
 * Draws a sheet that slides vertically over a body composable, with its drag stops computed by an
 * anchors resolver from the available size, the measured header height and the measured sheet
 * height. SimpleExpandedScreen records those heights through layout callbacks and passes them to
 * the resolver on every composition. It pushes the resulting anchors into the shared
 * SimpleExpandedScreenAnchorsState, which drives both the swipe gesture and the sheet's vertical
 * position in ExpandedScreenMultiAnchorStack. The optional padding modifier reads the same offset
 * to limit the space left for the content, and every offset change is reported back to the state
 * after composition.
 */
package ru.renritec.player.plugin.renritec.description.core.base.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.B0_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import ru.renritec.player.plugin.renritec.description.core.base.utils.AnchorsResolver
import ru.renritec.player.plugin.renritec.description.core.base.utils.SimpleExpandedScreenAnchorsState

/**
 * Сложный раскрываемый экран с несколькими якорями для раскрытия
 */
@Suppress("DeprecatedCall")
@Composable
internal fun SimpleExpandedScreen(
    modifier: Modifier = Modifier,
    state: SimpleExpandedScreenAnchorsState,
    anchorsResolver: AnchorsResolver,
    gesturesEnabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.large,
    elevation: Dp = 0.dp,
    contentColor: Color = B0_2.e(),
    backgroundColor: Color = B0_2.e(),
    playerAspectRatio: Float = 16f / 9f,
    adjustContentSizeToPartialConstraint: Boolean = true,
    isNestedScrollEnabled: Boolean = false,
    body: @Composable () -> Unit,
    header: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) = BoxWithConstraints(modifier) {

    val fullHeight = constraints.maxHeight.toFloat()
    val fullWidth = constraints.maxWidth.toFloat()
    // Until the first layout reports real sizes, the header counts as 0 and the sheet as the full
    // height, so the first anchors use these values; once measured, the state writes trigger
    // recomposition with real ones.
    var screenHeaderHeight by remember { mutableStateOf(0f) }
    var screenAllContentHeight by remember { mutableStateOf(fullHeight) }

    val anchors = anchorsResolver.resolveAnchors(
        fullWidth,
        fullHeight,
        screenHeaderHeight,
        screenAllContentHeight,
        playerAspectRatio,
    )
    // Anchors are recalculated and handed to the state on every composition, so the state's
    // anchors always follow the latest measurements.
    state.updateAnchors(anchors)

    val nestedScroll = if (isNestedScrollEnabled) {
        // Applied before swipeable, so scroll events from nested scrollable content reach the
        // state's connection.
        Modifier.nestedScroll(state.nestedScrollConnection)
    } else Modifier
    val swipeableModifier = Modifier
        .then(nestedScroll)
        .swipeable(
            state = state,
            anchors = anchors,
            orientation = Orientation.Vertical,
            enabled = gesturesEnabled,
        )
    ExpandedScreenMultiAnchorStack(
        body = body,
        bottomSheet = {
            Surface(
                modifier = swipeableModifier.fillMaxWidth().onGloballyPositioned {
                    // Height of the whole sheet surface, header and content together; a change
                    // here recomposes and re-resolves the anchors.
                    screenAllContentHeight = it.size.height.toFloat()
                },
                shape = shape,
                color = backgroundColor,
                contentColor = contentColor,
                elevation = elevation,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.onGloballyPositioned {
                            screenHeaderHeight = it.size.height.toFloat()
                        },
                    ) {
                        header()
                    }
                    // When enabled, content is wrapped in a box whose bottom padding follows the
                    // sheet offset, up to the player height.
                    if (adjustContentSizeToPartialConstraint) {
                        Box(
                            modifier = Modifier.adjustToPartialConstraint(state, playerAspectRatio)
                        ) {
                            content()
                        }
                    } else {
                        content()
                    }
                }
            }
        },
        bottomSheetOffset = state.offset,
    )
    val offset = state.offset.value
    // The effect is keyed on the offset read during composition, so it relaunches on each change;
    // it re-reads the state at launch time rather than using the captured value.
    LaunchedEffect(offset) {
        state.onOffsetChanged(state.offset.value)
    }
}

@Composable
internal fun ExpandedScreenMultiAnchorStack(
    body: @Composable () -> Unit,
    bottomSheet: @Composable () -> Unit,
    bottomSheetOffset: State<Float>,
) {
    val measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // The first child is the body; its size alone sets the layout size, so the sheet never
            // enlarges the stack.
            val bodyPlaceable = measurables.first().measure(constraints)
            val width = bodyPlaceable.width
            val height = bodyPlaceable.height
            return layout(width, height) {
                bodyPlaceable.place(0, 0)
                // The second child is the sheet, measured with minimums dropped so it can be
                // smaller than the stack and wrap its content.
                val contentPlaceable = measurables[1].measure(
                    constraints.copy(minWidth = 0, minHeight = 0)
                )
                // Offset is read inside the placement block and rounded to pixels, e.g. 300.6
                // places the sheet's top at y = 301.
                contentPlaceable.place(0, bottomSheetOffset.value.roundToInt())
            }
        }
    }

    Layout(
        content = {
            body()
            bottomSheet()
        },
        measurePolicy = measurePolicy,
    )
}

/**
 * Adds bottom padding equal to the sheet offset, limited to the player height
 * derived from the measured width and the player aspect ratio.
 */
private fun Modifier.adjustToPartialConstraint(
    anchorsState: SimpleExpandedScreenAnchorsState,
    playerRatio: Float,
): Modifier = composed {
    val offset = anchorsState.offset.value
    val density = LocalDensity.current
    var screenWidth by remember { mutableStateOf(0) }
    // Player height in pixels from width and ratio, e.g. 1080 / (16 / 9) = 607.5; it stays 0 until
    // the width is first measured.
    val screenHeight = remember(screenWidth) { screenWidth / playerRatio }
    val dp = remember(offset, density, screenHeight) {
        // Offset is clamped between 0 and the player height, e.g. offset 900 with height 607.5
        // gives 608 px, converted to dp; a negative offset gives no padding.
        with(density) { offset.coerceIn(0f, screenHeight).roundToInt().toDp() }
    }
    padding(bottom = dp).onGloballyPositioned {
        // Only bottom padding is added, so the width reported here matches the unpadded width used
        // for the player height.
        screenWidth = it.size.width
    }
}
