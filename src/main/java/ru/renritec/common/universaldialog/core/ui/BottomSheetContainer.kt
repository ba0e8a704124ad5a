/*
 * Two dialog containers slide a panel in and out and let the user drag it away. One pins a sheet
 * to the bottom and drags it vertically; the other pins a fixed-width panel to the end of a row
 * and drags it horizontally. Each wraps its layout in AnimatedExpandable for the enter and exit
 * animation, and in a swipeable modifier driven by the state from
 * rememberBottomSheetSwipeableState. The anchors are 0 for expanded and the measured panel size
 * for collapsed, and the inner layout is drawn at the state's offset, so settling on the collapsed
 * anchor reports false and ends in onDismissDialog.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.renritec.common.universaldialog.core.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.conditional

/**
 * Анимации для контейнеров на основе анимированного [AnimatedExpandable].
 */

@Composable
public fun BottomSheetAnimatedContainer(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    isNestedScrollEnabled: Boolean,
    onDismissDialog: () -> Unit,
    cancellable: () -> Boolean,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {

    // Collapsed anchor in pixels, replaced by the measured sheet height. The start value 1f keeps
    // the two anchor keys distinct before the first measurement, because a map literal with equal
    // keys keeps only the last pair: 0f to true and 0f to false would leave just {0f=false}.
    var maxBound by remember { mutableFloatStateOf(1f) }
    // Passed as reverseDirection, so drag deltas are inverted in a right-to-left layout.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    val interactionSource = remember { MutableInteractionSource() }

    // Only a change to false is forwarded, and it becomes a dismissal. The lambda is remembered
    // per onDismissDialog, so the same instance is passed while that callback is unchanged.
    @Suppress("LocalVariableName")
    val BottomSheetSwipeableState = rememberBottomSheetSwipeableState(
        expanded = expanded,
        onExpandedChange = remember(onDismissDialog) { { if (!it) onDismissDialog() } },
    )

    // The visibility animation and the swipe state both follow expanded. AnimatedExpandable moves
    // the whole column, while the swipe state moves only the sheet's own offset.
    AnimatedExpandable(
        visible = expanded,
    ) {
        // A tap handled by this column dismisses only if cancellable() returns true; it is a
        // function, so it is read again on each tap.
        Column(
            modifier = modifier
                .background(Color.Transparent)
                .clickableWithoutIndication { if (cancellable()) onDismissDialog.invoke() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Takes all leftover height, so the sheet box sits at the bottom of the column.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .weight(1f))

            // The measured height feeds maxBound, a state read here, so the anchor map is rebuilt
            // on the next recomposition. With FractionalThreshold(0.5f), a slow release settles on
            // the nearer anchor: for a 600 px sheet, letting go at offset 310 settles at 600 and
            // dismisses, while letting go at 290 returns to 0.
            Box(
                modifier = Modifier
                    .conditional(isNestedScrollEnabled) {
                        // Only when nested scroll is enabled does the state's
                        // dialogNestedConnection take part in scrolls coming from the content.
                        nestedScroll(BottomSheetSwipeableState.dialogNestedConnection)
                    }
                    .swipeable(
                        state = BottomSheetSwipeableState,
                        anchors = mapOf(
                            0f to true,
                            maxBound to false,
                        ),
                        orientation = Orientation.Vertical,
                        enabled = expanded,
                        reverseDirection = isRtl,
                        interactionSource = interactionSource,
                        thresholds = { _, _ ->
                            FractionalThreshold(0.5f)
                        },
                        resistance = null,
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onSizeChanged { size ->
                        maxBound = size.height.toFloat()
                    },
                contentAlignment = Alignment.BottomCenter,
            ) {
                // Drawn at the state's offset, so offset 0 shows the whole sheet and offset
                // maxBound shifts it down by its own height.
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        //dismissing default gestures
                        .clickableWithoutIndication()
                        .offset {
                            // The float offset is rounded to whole pixels, for example 212.6
                            // becomes 213. x stays 0, so the sheet moves only vertically.
                            IntOffset(
                                x = 0,
                                y = BottomSheetSwipeableState.offset.value.roundToInt(),
                            )
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    header()
                    content()
                }
            }
        }
    }
}

/**
 * Same drag-to-dismiss flow as the bottom sheet, turned sideways. The panel sits at the end of a
 * row, the collapsed anchor is its measured width, and the offset moves it along x.
 */
@Composable
public fun BottomSheetPanelAnimatedContainer(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissDialog: () -> Unit,
    cancellable: () -> Boolean,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {

    // Collapsed anchor, updated to the measured panel width. It starts at 1f for the same
    // distinct-key reason as in the vertical container.
    var maxBound by remember { mutableFloatStateOf(1f) }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Content width is picked from the smallest screen width. A device at 360 dp or less gets 320
    // dp, so 360 gives 320 dp and 411 gives 400 dp.
    val contentWidth =
        when (LocalConfiguration.current.smallestScreenWidthDp) {
            in 0..360 -> 320.dp
            else -> 400.dp
        }

    val interactionSource = remember { MutableInteractionSource() }

    @Suppress("LocalVariableName")
    val BottomSheetSwipeableState = rememberBottomSheetSwipeableState(
        expanded = expanded,
        onExpandedChange = remember(onDismissDialog) { { if (!it) onDismissDialog() } },
    )

    // horizontal = true makes the enter and exit slides run along x by the panel's full width.
    AnimatedExpandable(
        visible = expanded,
        horizontal = true,
    ) {
        // Same tap rule as the vertical container: dismissal happens only when cancellable() is
        // true.
        Row(
            modifier = modifier
                .background(Color.Transparent)
                .clickableWithoutIndication { if (cancellable()) onDismissDialog.invoke() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Takes all free width, so the panel is pushed to the row's end.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
            )

            // Unlike the vertical container, no nested scroll connection is attached; only direct
            // horizontal drags move the panel.
            Box(
                modifier = Modifier
                    .swipeable(
                        state = BottomSheetSwipeableState,
                        anchors = mapOf(
                            0f to true,
                            maxBound to false,
                        ),
                        orientation = Orientation.Horizontal,
                        enabled = expanded,
                        reverseDirection = isRtl,
                        interactionSource = interactionSource,
                        thresholds = { _, _ ->
                            FractionalThreshold(0.5f)
                        },
                        resistance = null,
                    )
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .onSizeChanged { size ->
                        maxBound = size.width.toFloat()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Fills the height and is as wide as header plus content. Its x offset equals the
                // state's offset, so at maxBound it is shifted by its full width.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        //dismissing default gestures
                        .clickableWithoutIndication()
                        .offset {
                            IntOffset(
                                x = BottomSheetSwipeableState.offset.value.roundToInt(),
                                y = 0,
                            )
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // header comes first in the row, followed by the fixed-width content box.
                    header()
                    // requiredWidth keeps exactly contentWidth, 320 or 400 dp, even when the
                    // incoming constraints are narrower.
                    Box(
                        modifier = Modifier
                            .requiredWidth(contentWidth),
                        contentAlignment = Alignment.TopStart
                    ) { content() }
                }
            }
        }
    }
}

/**
 * Анимированная обертка, под управлением через [visible].
 *
 * Использует [AnimatedVisibility]: появление — slideIn + [fadeIn], скрытие — slideOut.
 * Направление сдвига задается через [horizontal].
 */
@Composable
public fun AnimatedExpandable(
    visible: Boolean,
    horizontal: Boolean = false,
    stiffness: Float = 400f,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Both are set for a single axis below, and both use the same spring stiffness.
    val enter: EnterTransition
    val exit: ExitTransition

    if (horizontal) {
        // The content starts a full width away along x and springs to 0, while alpha rises from 0
        // on a spring with the same stiffness.
        enter = slideInHorizontally(
            initialOffsetX = { it },
            animationSpec = spring(
                stiffness = stiffness,
                visibilityThreshold = IntOffset.VisibilityThreshold,
            ),
        ) + fadeIn(
            spring(stiffness = stiffness),
            initialAlpha = 0f,
        )
        // No fade on exit, so the panel stays opaque while it slides its full width away.
        exit =
            slideOutHorizontally(
                targetOffsetX = { it },
                animationSpec = spring(
                    stiffness = stiffness,
                    visibilityThreshold = IntOffset.VisibilityThreshold,
                ),
            )
    } else {
        // In the vertical case the content starts one full height lower, since a positive y offset
        // moves it down.
        enter = slideInVertically(
            initialOffsetY = { it },
            animationSpec = spring(
                stiffness = stiffness,
                visibilityThreshold = IntOffset.VisibilityThreshold,
            ),
        ) + fadeIn(
            spring(stiffness = stiffness),
            initialAlpha = 0f,
        )
        // The exit moves the content down by its full height, again without a fade.
        exit =
            slideOutVertically(
                targetOffsetY = { it },
                animationSpec = spring(
                    stiffness = stiffness,
                    visibilityThreshold = IntOffset.VisibilityThreshold,
                ),
            )
    }

    // When visible turns false, the content stays composed until the exit slide finishes.
    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit,
        content = content,
    )
}

/**
 * Builds a swipe state that follows expanded and reports drags that change its settled value back
 * to the caller. Two effects below trigger each other to do this.
 */
@Composable
internal fun rememberBottomSheetSwipeableState(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    spec: AnimationSpec<Float> = TweenSpec(durationMillis = 100),
): NestedSupportSwipeableState {
    // Holds the latest callback, so the DisposableEffect below calls the current lambda even
    // though it is not keyed on it.
    val currOnExpandedChange = rememberUpdatedState(onExpandedChange)
    // Created once, with the first expanded value and spec. Later changes of expanded reach it
    // only through animateTo.
    val swipeableState = remember { NestedSupportSwipeableState(expanded, spec) { true } }
    // Toggled by the DisposableEffect. Its only role is as a key of the LaunchedEffect, so that
    // effect runs again after a drag changes the value.
    val stateChange = remember { mutableStateOf(false) }

    LaunchedEffect(expanded, stateChange.value) {
        if (expanded != swipeableState.currentValue) {
            // Example: expanded is true and the user drags past half, so currentValue becomes
            // false and the caller is told. If the caller keeps expanded true, this rerun animates
            // the sheet back to true. If the caller switches expanded to false, the values match
            // and nothing runs.
            swipeableState.animateTo(expanded)
        }
    }
    // Keyed on the settled value, so it runs on first composition and whenever a drag or animation
    // settles on the other anchor. The empty onDispose releases nothing.
    DisposableEffect(swipeableState.currentValue) {
        // When the values already match, for example after animateTo finished because the caller
        // changed expanded, no callback is made. This keeps changes made by the caller from being
        // echoed back.
        if (expanded != swipeableState.currentValue) {
            currOnExpandedChange.value(swipeableState.currentValue)
            stateChange.value = !stateChange.value
        }
        onDispose { }
    }
    return swipeableState
}
