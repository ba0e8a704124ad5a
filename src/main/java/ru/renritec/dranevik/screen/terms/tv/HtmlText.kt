/*
 * Shows agreement text in a focusable TV box that the remote's D-pad scrolls, with a scrollbar
 * drawn beside it. The scrollbar modifier sizes and places its thumb from the ScrollState.
 * HtmlText turns Down and Up key presses into 40 px scroll steps and passes Left to the caller. It
 * tints the thumb by focus and reports scroll progress through TrackScrollAnalytics, using the
 * height measured on layout.
 */
package ru.renritec.dranevik.screen.terms.tv

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.analytics.scrolltracker.TrackScrollAnalytics
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.utils.drawContentSafety

fun Modifier.verticalScrollBar(
    state: ScrollState,
    viewHeight: Float,
    scrollbarWidth: Dp = 6.dp,
    scrollBarColor: Color
): Modifier {
    return this.then(
        Modifier
            .drawWithContent {
                drawContentSafety()
                // Thumb length is the visible share of the content times the view height, but
                // never less than 10dp; with viewHeight 400 and maxValue 400, the thumb is
                // 400/800*400 = 200.
                val scrollHeight = (viewHeight / (state.maxValue + viewHeight) * viewHeight)
                    .coerceIn(10.dp.toPx()..viewHeight)
                // The thumb moves over the track length left after the thumb; with value 200 of
                // maxValue 400, it sits at 0.5*(400-200) = 100 from the top.
                val scrollValue = state.value.toFloat() / state.maxValue * (viewHeight - scrollHeight)
                val scrollWidth = scrollbarWidth.toPx()
                val scrollOffset = scrollbarWidth.toPx() / 2

                // background
                drawRoundRect(
                    color = Color.DarkGray,
                    topLeft = Offset(size.width, 0f),
                    size = Size(scrollWidth, viewHeight),
                    cornerRadius = CornerRadius(scrollbarWidth.toPx() / 2, scrollOffset)
                )

                // scrollbar
                drawRoundRect(
                    color = scrollBarColor,
                    topLeft = Offset(size.width, scrollValue),
                    size = Size(scrollbarWidth.toPx(), scrollHeight),
                    cornerRadius = CornerRadius(
                        scrollbarWidth.toPx() / 2,
                        scrollbarWidth.toPx() / 2
                    )
                )
            }
    )
}

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    agreementType: TermsViewModelTv.AgreementType,
    onLeftClick: (TermsViewModelTv.AgreementType) -> Unit,
    onScrolledPercent: (ScrolledPercent) -> Unit,
) {
    val htmlText = agreementType.text
    // Only drives the thumb colour, so a focused box shows a white thumb.
    var isFocused by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Stays 0 until the first layout pass, so analytics first gets a zero height.
    var clientHeight by remember { mutableIntStateOf(0) }

    BoxWithConstraints(
        modifier = modifier
            .onFocusChanged {
                isFocused = it.isFocused
            }
            .focusable()
            .onKeyEvent {
                when {
                    // Returning true consumes the key so focus does not move; ScrollState limits
                    // scrollTo to 0..maxValue, so repeated presses stop at either end.
                    it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown -> {
                        // scrollTo suspends, so it runs in the composition's coroutine scope
                        // instead of the key handler.
                        scope.launch {
                            scrollState.scrollTo(scrollState.value + 40)
                        }
                        true
                    }

                    it.type == KeyEventType.KeyDown && it.key == Key.DirectionUp -> {
                        scope.launch {
                            scrollState.scrollTo(scrollState.value - 40)
                        }
                        true
                    }

                    it.type == KeyEventType.KeyDown && it.key == Key.DirectionLeft -> {
                        onLeftClick.invoke(agreementType)
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
    ) {
        scrollState.TrackScrollAnalytics(
            scrollHeight = clientHeight,
            onScrolledPercent = onScrolledPercent,
        )
        val scrollBarModifier = Modifier.verticalScrollBar(
            state = scrollState,
            viewHeight = constraints.maxHeight.toFloat(),
            scrollBarColor = if (isFocused) RenritecColor.white else RenritecColor.grey20
        )
        // The scrollbar and onGloballyPositioned come before verticalScroll, so the bar does not
        // move with the text and the measured height is the viewport's, not the full text's;
        // padding comes after, so it scrolls with the text.
        val innerModifier = scrollBarModifier
            .onGloballyPositioned { clientHeight = it.size.height }
            .verticalScroll(scrollState)
            .padding(10.dp)

        Text(
            modifier = innerModifier,
            text = htmlText,
            color = RenritecColor.paragraph,
            fontFamily = FontFamily.interFontFamily
        )
    }
}
