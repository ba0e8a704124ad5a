/*
 * Shows the agreement text on TV as a focusable block that is scrolled with the D-pad and has a
 * drawn scrollbar. The Box tracks its own focus and turns Down and Up presses into 40 px scroll
 * steps on one shared ScrollState. Left presses go to the onLeftClick callback. The same
 * ScrollState drives the Text's verticalScroll and is read by verticalScrollBar on every draw to
 * place the thumb, while the focus flag only changes the thumb colour.
 */
package ru.renritec.tv.feature.useragreement.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.renritec.tv.feature.useragreement.presentation.UserAgreementViewModel.AgreementType
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily

@Composable
internal fun HtmlText(
    modifier: Modifier = Modifier,
    agreementType: AgreementType,
    onLeftClick: (agreementType: AgreementType) -> Unit,
) {
    // Set by onFocusChanged below and read only to pick the thumb colour: white when focused,
    // grey20 otherwise.
    var isFocused by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // Needed because scrollTo suspends and the key handler does not, so each key press launches
    // its own scroll.
    val coroutineScope = rememberCoroutineScope()
    BoxWithConstraints(
        modifier = modifier
            .onFocusChanged {
                // Placed before focusable(), so it reports the focus state of that focus target,
                // which is this Box.
                isFocused = it.isFocused
            }
            .focusable()
            .onKeyEvent {
                // Only KeyDown events are acted on. Returning true consumes the event so the D-pad
                // does not also move focus; key-up events and other keys return false and pass on.
                when {
                    it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown-> {
                        coroutineScope.launch {
                            // The target is computed from the current value, e.g. a press at 120
                            // scrolls to 160 px.
                            scrollState.scrollTo(scrollState.value+40)
                        }
                        true
                    }

                    it.type == KeyEventType.KeyDown && it.key == Key.DirectionUp -> {
                        coroutineScope.launch {
                            scrollState.scrollTo(scrollState.value-40)
                        }
                        true
                    }

                    it.type == KeyEventType.KeyDown && it.key == Key.DirectionLeft -> {
                        // Hands this block's agreementType back to the caller, which decides what
                        // a Left press leads to.
                        onLeftClick(agreementType)
                        true
                    }

                    else -> {
                        false
                    }
                }
            },
    ) {
        // verticalScrollBar comes before verticalScroll, so it draws in the unscrolled frame and
        // stays fixed while the text moves. constraints.maxHeight is the Box's viewport height in
        // px.
        Text(
            text = agreementType.text,
            modifier = Modifier
                .verticalScrollBar(
                    state = scrollState,
                    viewHeight = constraints.maxHeight.toFloat(),
                    scrollBarColor = if (isFocused) RenritecColor.white else RenritecColor.grey20,
                )
                .verticalScroll(scrollState)
                .padding(10.dp),
            color = RenritecColor.paragraph,
            fontFamily = FontFamily.interFontFamily,
        )
    }
}

private fun Modifier.verticalScrollBar(
    state: ScrollState,
    viewHeight: Float,
    scrollbarWidth: Dp = 6.dp,
    scrollBarColor: Color,
): Modifier = this.then(
    Modifier.drawWithContent {
        // The content is drawn first so the track and thumb paint over it; both start at
        // size.width, the right edge of the Text's own bounds.
        drawContent()
        val maxValue = state.maxValue.toFloat()
        // The thumb length is the visible fraction of the content, e.g. viewHeight 1000 and
        // maxValue 3000 give 1000*1000/4000 = 250 px, held between 10 dp and the full view height.
        val scrollbarHeight = (viewHeight * (viewHeight / (maxValue + viewHeight)))
            .coerceIn(10.dp.toPx()..viewHeight)
        val availableSpace = viewHeight - scrollbarHeight
        // Maps scroll progress onto the track space the thumb leaves free, e.g. value 1500 of 3000
        // with 750 px free gives an offset of 375 px.
        val scrollbarOffset = (state.value.toFloat() / state.maxValue.toFloat()) * availableSpace
        val cornerRadius = CornerRadius(
            x = (scrollbarWidth).toPx() / 2f,
            y = (scrollbarWidth).toPx() / 2f
        )

        // Draw background bar
        drawRoundRect(
            color = Color.DarkGray,
            topLeft = Offset(size.width, 0f),
            size = Size(
                width = (scrollbarWidth).toPx(),
                height = viewHeight
            ),
            cornerRadius = cornerRadius
        )

        // Scrollbar
        drawRoundRect(
            color = scrollBarColor,
            topLeft = Offset(size.width, scrollbarOffset),
            size = Size(
                width = (scrollbarWidth).toPx(),
                height = scrollbarHeight
            ),
            cornerRadius = CornerRadius(
                x = (scrollbarWidth).toPx() / 2f,
                y = (scrollbarWidth).toPx() / 2f
            )
        )
    },
)
