/*
 * Shows the controller's row of feature widgets as a full-screen sheet that slides over playback
 * in three states: Peek, Half and Full. The state decides which widgets are listed and a vertical
 * pixel offset. That offset is animated and applied as a translation to a list as tall as the
 * screen. Focus and key events drive the state: focusing the first widget opens Half and focusing
 * the second opens Full. Pressing Up on the first, hiding the shutter or a widget's hide request
 * returns to Peek, and each state change is reported through onStateChange.
 */
package ru.renritec.player.tv.tempui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionController
import ru.renritec.player.tv.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.conditional

/**
 * The sheet state is local and starts at Peek; the caller only observes it through onStateChange
 * and can force Peek by setting shutterVisibility to false.
 */
@Composable
internal fun TvContentBottomSheet(
    modifier: Modifier = Modifier,
    shutterVisibility: Boolean,
    controller: RenritecDescriptionController,
    onStateChange: (SheetState) -> Unit,
) {
    // Lets the state-keyed effect below call the newest callback without restarting when the
    // caller passes a new lambda.
    val latestOnStateChange by rememberUpdatedState(onStateChange)
    var bottomSheetState by remember { mutableStateOf(SheetState.Peek) }
    // Window height in pixels, used for the offsets and, converted to dp, for the list height.
    val screenHeight = LocalWindowInfo.current.containerSize.height
    val topRow = controller.videoSelectors.collectAsStateWithLifecycle().value
    // In the peek state only the first widget is shown when there are several
    val widgets = remember(topRow, bottomSheetState.ordinal) {
        when (bottomSheetState) {
            // With zero or one widget the whole list is kept, so Peek and Half then show the same
            // items.
            SheetState.Peek -> if (topRow.size >= 2) listOf(topRow.first()) else topRow
            SheetState.Half -> topRow
            SheetState.Full -> topRow
        }
    }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val targetOffsetPx = when (bottomSheetState) {
        // Peek leaves only the first widget's required peek height visible: for a 1080 px screen,
        // 120 dp at density 2 gives 240 px and an offset of 840 px. With no widgets the offset is
        // the full height, which pushes the list off screen.
        SheetState.Peek -> screenHeight - (widgets.firstOrNull()?.requiredPeekHeight?.let { h -> with(LocalDensity.current) { h.dp.toPx() } } ?: 0f)
        // One widget rises to half the screen (540 px of 1080); several rise higher, to 1080 / 2.8
        // ≈ 386 px, leaving room for the extra rows.
        SheetState.Half -> screenHeight / if (widgets.size == 1) 2f else 2.8f
        SheetState.Full -> 0f
    }
    // Each state change retargets this animation, so the list slides between offsets instead of
    // jumping.
    val animAnimOffset by animateFloatAsState(targetValue = targetOffsetPx)


    // Also runs on first composition. Hiding the shutter collapses the sheet, but showing it again
    // leaves the state unchanged.
    LaunchedEffect(shutterVisibility) {
        if (!shutterVisibility) {
            bottomSheetState = SheetState.Peek
        }
    }

    // Fires once for the initial Peek and then after every change.
    LaunchedEffect(bottomSheetState) {
        latestOnStateChange(bottomSheetState)
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // The hint is drawn before the list, so it sits underneath it. It stays visible because in
        // Half the list is transparent and pushed down.
        if (bottomSheetState == SheetState.Half) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_up),
                    modifier = Modifier.size(40.dp),
                    contentDescription = null,
                    tint = RenritecColor.white
                )

                Text(
                    text = stringResource(R.string.suggest_back_to_playback),
                    color = RenritecColor.white,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // The list always has screen height and only its drawn position moves, so Full at offset 0
        // covers the whole window.
        LazyColumn(
            modifier = Modifier
                .graphicsLayer {
                    translationY = animAnimOffset
                }
                .fillMaxWidth()
                .height(with(LocalDensity.current) { screenHeight.toDp() })
                .background(
                    if (bottomSheetState == SheetState.Full) {
                        // Only Full gets an opaque background, hiding playback; Peek and Half let
                        // the video show through.
                        RenritecColor.mainBlack
                    } else {
                        Color.Transparent
                    }
                )
                .focusProperties {
                    // While the first widget reports loading, focus is refused entry into the
                    // list, so moving focus cannot open Half until loading ends.
                    onEnter = {
                        widgets.firstOrNull()?.let { widget ->
                            if (widget.isFeatureLoading) {
                                cancelFocusChange()
                            }
                        }
                    }
                },
            state = listState,
            contentPadding = PaddingValues(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(
                space = 24.dp,
                alignment = Alignment.Top
            )
        ) {
            // Keys are positions, so the first widget keeps key 0 when Peek's one-item list grows
            // into the full row.
            itemsIndexed(widgets, key = { index, _ -> index }) { index, item ->
                item.FeatureWidget(
                    modifier = Modifier
                        .fillMaxWidth()
                        // The last widget consumes the down key press
                        .conditional(index == widgets.lastIndex) {
                            // Returning true stops focus from leaving below the last item; in Peek
                            // the single widget is both first and last.
                            onKeyEvent {
                                (it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown)
                            }
                        }
                        .conditional(index == 0) {
                            onKeyEvent {
                                if (it.type == KeyEventType.KeyDown && it.key == Key.DirectionUp) {
                                    bottomSheetState = SheetState.Peek
                                }
                                // Returning false lets the Up press continue, so focus can still
                                // move out of the list after collapsing.
                                false
                            }
                        },
                    onFocusChanged = remember(index) {
                        { isFocused ->
                            if (isFocused && index == 0) {
                                // Focusing the first widget opens Half, which in turn expands the
                                // one-item Peek list to all widgets; focusing the second opens
                                // Full. Focus on later items leaves the state unchanged.
                                bottomSheetState = SheetState.Half
                            }
                            if (isFocused && index == 1) {
                                bottomSheetState = SheetState.Full
                            }
                        }
                    },
                    hideDescriptionContainer = remember(coroutineScope, listState) {
                        {
                            // A widget asking to hide the description container collapses the sheet and scrolls back
                            // to the first item.
                            bottomSheetState = SheetState.Peek
                            // The scroll suspends, so it runs in the composition's scope and is
                            // cancelled if the sheet leaves composition.
                            coroutineScope.launch {
                                listState.animateScrollToItem(0)
                            }
                        }
                    },
                )
            }
        }
    }
}
