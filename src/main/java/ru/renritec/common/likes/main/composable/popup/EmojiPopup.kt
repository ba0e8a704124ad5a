/*
 * Shows a focusable popup with a horizontally scrolling row of emoji reactions inside a speech
 * bubble with a downward arrow. A gradient strip covers the right edge while more items lie beyond
 * the viewport. EmojiPopup owns one transition state, which the popup and every item share.
 * Outside taps, back presses and values sent on the dismiss flow all call
 * startDismissWithExitAnimation with that state and onDismissRequest.
 */
package ru.renritec.common.likes.main.composable.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import ru.renritec.uikit.main.theme.isAppInDarkTheme
import ru.renritec.uikit.theme.extendedColors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.common.likes.main.helpers.DismissHelper
import ru.renritec.common.likes.main.helpers.EmojiPopupPositioner
import ru.renritec.common.likes.main.helpers.startDismissWithExitAnimation
import ru.renritec.multiplatform.shared.video.likes.controller.ClickInfo
import ru.renritec.multiplatform.shared.video.likes.controller.EmojiModel
import ru.renritec.uikit.utils.collectAsEventWithScope

/**
 * Fills its background with a left-to-right gradient from transparent, through two tints of rising
 * alpha, to the theme's neutral1; each tint has a dark-theme and a light-theme variant.
 */
@Composable
internal fun Ansitream() = Box(
    modifier = Modifier
        .background(
            brush = Brush.horizontalGradient(
                listOf(
                    Color.Transparent,
                    if (isAppInDarkTheme()) Color(0x803A3F45) else Color(0x80FFFFFF),
                    if (isAppInDarkTheme()) Color(0xCC3A3F45) else Color(0xCCFFFFFF),
                    MaterialTheme.extendedColors.neutral1,
                )
            )
        )
)

@Composable
internal fun EmojiPopup(
    isLike: Boolean,
    emojiList: List<EmojiModel>,
    arrowPositionX: Float,
    onReactionClick: (ClickInfo) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Created already targeting true, so on the first frame the current value is false and the
    // target is true, and the enter transition runs at once.
    val animState = remember { MutableTransitionState(false).apply { targetState = true } }
    val coroutineScope = rememberCoroutineScope()
    // With no replay and no buffer, a value sent before the collector below subscribes is lost.
    val dismissRequestFlow = remember { MutableSharedFlow<Any>() }
    // Remembered once, so the helper keeps the scope and flow from the first composition; the same
    // instance goes to every item.
    val dismissHelper = remember {
        DismissHelper(
            coroutineScope = coroutineScope,
            onDismissFlow = dismissRequestFlow
        )
    }
    val listState = rememberLazyListState()
    // Each value on the dismiss flow launches the same call as the popup's own onDismissRequest.
    dismissRequestFlow.collectAsEventWithScope {
        coroutineScope.launch { startDismissWithExitAnimation(animState, onDismissRequest) }
    }
    // A focusable popup takes focus, which lets back presses and taps outside it reach
    // onDismissRequest.
    val popupProperties = PopupProperties(
        focusable = true,
    )
    Popup(
        popupPositionProvider = EmojiPopupPositioner(with(LocalDensity.current) { 5.dp.toPx() }),
        onDismissRequest = { coroutineScope.launch { startDismissWithExitAnimation(animState, onDismissRequest) } },
        properties = popupProperties,
        content = {
            PopupContentAnimation(animState) {
                // The row is 84dp tall and the bubble 66dp, centred vertically, which leaves 9dp
                // below the bubble for the 6dp arrow drawn past its bottom edge.
                Row(
                    modifier = Modifier
                        .height(84.dp)
                        .wrapContentWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val density = LocalDensity.current
                    // arrowPositionX is passed through unchanged, so it must be in pixels measured
                    // from the bubble's left edge.
                    val bubbleShape = BubbleArrowShape(
                        radius = with(density) { 10.dp.toPx() },
                        arrowSize = with(LocalDensity.current) { 6.dp.toPx() },
                        arrowPositionX = arrowPositionX
                    )
                    // The shadow follows the shape, arrow included, without clipping. The
                    // background fills the same outline, and the final clip keeps the list and
                    // edge gradient inside it.
                    Box(
                        modifier = Modifier
                            .height(66.dp)
                            .wrapContentWidth()
                            .shadow(
                                elevation = 7.dp,
                                shape = bubbleShape,
                                clip = false
                            )
                            .background(
                                color = MaterialTheme.extendedColors.neutral1,
                                shape = bubbleShape
                            )
                            .clip(bubbleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        LazyRow(
                            modifier = Modifier
                                .fillMaxHeight()
                                .wrapContentWidth(),
                            state = listState,
                            contentPadding = PaddingValues(horizontal = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Items are addressed by index with no keys, so any per-item state
                            // follows position if the list changes.
                            items(emojiList.size) { index ->
                                EmojiItem(
                                    animState = animState,
                                    emoji = emojiList[index],
                                    isLike = isLike,
                                    dismissHelper = dismissHelper,
                                    onReactionClick = onReactionClick,
                                )
                            }
                        }
                        // Qualified with its package so the plain overload is used, not the
                        // RowScope extension from the enclosing Row. It overlays the rightmost
                        // 60dp of the bubble.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = listState.isNeedToShowShadow(),
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(60.dp)
                                .align(Alignment.CenterEnd),
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            Canvas(modifier = Modifier.fillMaxSize()) {
                                drawRect(
                                    Brush.horizontalGradient(
                                        listOf(
                                            Color.Transparent,
                                            Color(0x26101828)
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}

// The shadow is shown while the last visible item is cut off by the viewport or the list isn't scrolled to the end.
fun LazyListState.isNeedToShowShadow(): Boolean {
    // layoutInfo is observable state, so the result is recomputed as the list scrolls. Example:
    // last visible item at offset 300 with size 50 against viewportEndOffset 340 gives 350 > 340,
    // true. With an empty list both sums are 0 and isScrolledToTheEnd compares null with −1, so
    // the second clause returns true.
    return (layoutInfo.visibleItemsInfo.lastOrNull()?.offset ?: 0) +
        (layoutInfo.visibleItemsInfo.lastOrNull()?.size ?: 0) > layoutInfo.viewportEndOffset ||
        !this.isScrolledToTheEnd()
}

/**
 * True when the item with index totalItemsCount − 1 is visible, even if partly cut off, which is
 * why the caller also checks its end offset; for example, 8 items with last visible index 7 gives
 * true.
 */
fun LazyListState.isScrolledToTheEnd(): Boolean {
    return layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
}
