/*
 * Shows content as a sheet that animates in from the bottom edge or as a side panel from the
 * horizontal edge, and lets the user drag it shut. Both containers follow the same path:
 * AnimatedExpandable animates the whole layout in and out on `expanded`, a swipeable Box uses the
 * SwipeableState from rememberBottomSheetSwipeableState with anchors at 0 (open) and the measured
 * sheet size (closed), and the inner content is shifted by the swipe offset. When a drag settles
 * on the closed anchor, the state reports false and the container calls onDismissDialog. A tap on
 * the transparent backdrop dismisses only when cancellable returns true.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.renritec.player.ui.utils.dialog.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import ru.renritec.player.ui.utils.clickableWithoutIndication

/**
 * A container for content that should be displayed as a bottom sheet.
 *
 * @param modifier The modifier to be applied to the container.
 * @param expanded The expanded state of the bottom sheet.
 * @param onDismissDialog A callback function to be invoked when the dialog is dismissed.
 * @param content The content to be displayed in the bottom sheet.
 **/
@Composable
fun BottomSheetAnimatedContainer(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissDialog: () -> Unit,
    content: @Composable () -> Unit,
    header: @Composable () -> Unit,
    cancellable: () -> Boolean,
) {
    // Holds the measured sheet height, which becomes the closed anchor; it starts at 1f until
    // onSizeChanged reports the real size, so a 600 px sheet ends up with anchors 0 and 600.
    val maxBound = remember { mutableFloatStateOf(1f) }
    // Passed to swipeable as reverseDirection, so the drag direction flips under a right-to-left
    // layout.
    val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val interactionSource = remember { MutableInteractionSource() }
    // Only a change to false (collapsed) is forwarded as a dismiss; a change back to true is
    // ignored here.
    val swipeableState = rememberBottomSheetSwipeableState(expanded = expanded, onExpandedChange = {
        if (!it) {
            onDismissDialog()
        }
    })

    // The Column fills the backdrop area, and its click handler receives any tap that lands
    // outside the sheet.
    AnimatedExpandable(visible = expanded, horizontal = false) {
        Column(
            modifier = modifier
                .background(Color.Transparent).clickableWithoutIndication {
                    // cancellable is called at click time, so its answer can change without
                    // recomposing this container.
                    if (cancellable()) onDismissDialog()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Taking all leftover height pushes the sheet to the bottom, and taps on this space
            // reach the backdrop click handler.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f))
            // Offset 0 maps to expanded (true) and maxBound maps to collapsed (false); the 0.5
            // fractional threshold means a 600 px sheet released after a 310 px drag settles on
            // false. With resistance null the drag has no resistance past the anchors, and it is
            // enabled only while expanded.
            Box(
                Modifier
                    .swipeable(
                        state = swipeableState,
                        anchors = mapOf(
                            0f to true,
                            maxBound.floatValue to false
                        ),
                        orientation = Orientation.Vertical,
                        enabled = expanded,
                        reverseDirection = rtl,
                        interactionSource = interactionSource,
                        thresholds = { _, _ -> FractionalThreshold(0.5f) },
                        resistance = null
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onSizeChanged { size ->
                        maxBound.floatValue = size.height.toFloat()
                    }, contentAlignment = Alignment.TopStart
            ) {
                // The offset is applied inside the Box so the Box keeps its measured size for
                // onSizeChanged while the content moves; the click modifier with no action
                // consumes taps so they never reach the backdrop.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight().clickableWithoutIndication() // to block background click
                        .offset { IntOffset(0, swipeableState.offset.value.roundToInt()) },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Header and content are stacked top to bottom and move together with the
                    // swipe offset.
                    header()
                    content()
                }
            }
        }
    }
}

/**
 * A container for content that should be displayed as a bottom sheet or panel.
 *
 * @param modifier The modifier to be applied to the container.
 * @param expanded The expanded state of the panel sheet.
 * @param onDismissDialog A callback function to be invoked when the dialog is dismissed.
 * @param content The content to be displayed in the panel sheet.
 **/
@Composable
fun BottomSheetPanelAnimatedContainer(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissDialog: () -> Unit,
    content: @Composable () -> Unit,
    header: @Composable () -> Unit,
    cancellable: () -> Boolean,
) {
    // Holds the measured panel width, which becomes the closed anchor for the horizontal swipe.
    val maxBound = remember { mutableFloatStateOf(1f) }
    val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // A smallestScreenWidthDp between 0 and 360 gives 320.dp, and anything larger gives 400.dp;
    // for example, 411 gives 400.dp.
    val contentWidth = LocalConfiguration.current.smallestScreenWidthDp.let {
        if(it in 0..360) 320.dp else 400.dp
    }

    val interactionSource = remember { MutableInteractionSource() }
    val swipeableState = rememberBottomSheetSwipeableState(expanded = expanded, onExpandedChange = {
        if (!it) {
            onDismissDialog()
        }
    })

    // horizontal = true makes the panel slide along the x axis instead of the y axis.
    AnimatedExpandable(visible = expanded, horizontal = true) {
        Row(
            modifier.background(Color.Transparent).clickableWithoutIndication {
                // Same backdrop rule as the vertical sheet: dismiss only if cancellable() returns
                // true at tap time.
                if (cancellable()) onDismissDialog()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Taking all leftover width pushes the panel to the end of the Row.
            Spacer(
                Modifier
                    .fillMaxHeight()
                    .weight(1f))
            // Anchors are 0 and the measured panel width, so a horizontal drag past half the panel
            // width settles closed.
            Box(
                Modifier
                    .swipeable(
                        state = swipeableState,
                        anchors = mapOf(
                            0f to true,
                            maxBound.floatValue to false
                        ),
                        orientation = Orientation.Horizontal,
                        enabled = expanded,
                        reverseDirection = rtl,
                        interactionSource = interactionSource,
                        thresholds = { _, _ -> FractionalThreshold(0.5f) },
                        resistance = null
                    )
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .onSizeChanged { size ->
                        maxBound.floatValue = size.width.toFloat()
                    }, contentAlignment = Alignment.TopStart
            ) {
                // The header sits beside the content rather than above it, and the content Box is
                // held at contentWidth by requiredWidth, which overrides the incoming width
                // constraints.
                Row(
                    Modifier
                        .fillMaxHeight()
                        .wrapContentWidth().clickableWithoutIndication() // to block background click
                        .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    header()

                    Box(
                        modifier = Modifier.requiredWidth(contentWidth),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            content()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Wraps AnimatedVisibility with a slide plus fade on entry and a slide on exit, all driven by
 * springs with the same stiffness. Each slide offset lambda returns the full size, so the content
 * starts and ends one whole width or height away in the positive direction.
 */
@Composable
fun AnimatedExpandable(
    visible: Boolean,
    horizontal: Boolean = false,
    stiffness: Float = Spring.StiffnessMediumLow,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    val enterTransaction = if(horizontal)
        slideInHorizontally(
            initialOffsetX = { it },
            animationSpec = spring(
                stiffness = stiffness,
                visibilityThreshold = IntOffset.VisibilityThreshold
            )
        ) + fadeIn(
            animationSpec = spring(
                stiffness = stiffness
            )
        )
    else
        slideInVertically(
            initialOffsetY = { it },
            animationSpec = spring(
                stiffness = stiffness,
                visibilityThreshold = IntOffset.VisibilityThreshold
            )
        ) + fadeIn(
            animationSpec = spring(
                stiffness = stiffness
            )
        )

    // The exit only slides out by the full size and has no fade, unlike the enter transition.
    val exitTransition = if (horizontal)
        slideOutHorizontally(
            targetOffsetX = { it },
            animationSpec = spring(
                stiffness = stiffness,
                visibilityThreshold = IntOffset.VisibilityThreshold,
            )
        )
    else slideOutVertically(
        targetOffsetY = { it },
        animationSpec = spring(
            stiffness = stiffness,
            visibilityThreshold = IntOffset.VisibilityThreshold,
        )
    )

    // While the exit transition runs, AnimatedVisibility keeps the content composed, then removes
    // it.
    AnimatedVisibility(
        visible = visible,
        enter = enterTransaction,
        exit = exitTransition,
        content = content
    )
}

/**
 * Remembers the state of the bottom sheet, allowing it to be expanded or collapsed.
 *
 * @param expanded The initial expanded state of the bottom sheet.
 * @param onExpandedChange A callback function that will be invoked when the expanded state changes.
 * @param animationSpec The animation specification for the transition between expanded and collapsed states.
 */
@Composable
fun rememberBottomSheetSwipeableState(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    animationSpec: AnimationSpec<Float> = tween(durationMillis = 100),
): SwipeableState<Boolean> {

    // The state is created once, so `expanded` is used as the initial value only on first
    // composition, and confirmStateChange accepts every change.
    val swipeableState = remember {
        SwipeableState(
            initialValue = expanded,
            animationSpec = animationSpec,
            confirmStateChange = {
                true
            },
        )
    }

    // Flipped to restart the LaunchedEffect below when `expanded` itself has not changed.
    val rerun = remember {
        mutableStateOf(false)
    }

    // Whenever `expanded` or the rerun flag changes, the sheet is animated toward `expanded` if it
    // is not already there.
    LaunchedEffect(key1 = expanded, rerun.value) {
        if (expanded != swipeableState.currentValue) {
            swipeableState.animateTo(expanded)
        }
    }
    // Reading currentValue during composition makes this function recompose when a swipe settles,
    // which rekeys the DisposableEffect.
    val currentValue = swipeableState.currentValue

    // If a settled swipe leaves the state different from `expanded`, the new value is reported and
    // rerun is toggled. Example: `expanded` is true and the user swipes closed, so currentValue
    // becomes false and onExpandedChange(false) runs. If the caller keeps `expanded` true, the
    // relaunched effect animates the sheet back open.
    DisposableEffect(key1 = currentValue) {
        if (expanded != swipeableState.currentValue) {
            onExpandedChange(swipeableState.currentValue)
            rerun.value = !rerun.value
        }
        // Nothing is held by this effect, so disposal has no work to do.
        onDispose {}
    }
    return swipeableState
}
