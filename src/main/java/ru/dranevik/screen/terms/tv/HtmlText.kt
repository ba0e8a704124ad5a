/*
 * Shows an agreement's text in a focusable, vertically scrolling box for a D-pad screen, with a
 * hand-drawn scrollbar beside it. The box's key handler moves the shared ScrollState that both the
 * Text's verticalScroll and the scrollbar read, and focus changes recolour the scrollbar thumb.
 * Left calls back with the current agreement type.
 */
package ru.dranevik.screen.terms.tv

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily

/**
 * Down and Up scroll the text 40 pixels per key press, and Left reports the agreement type to the
 * caller.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    agreementType: TermsViewModelTv.AgreementType,
    onLeftClick: (TermsViewModelTv.AgreementType) -> Unit
) {
    // Drives the thumb colour: white while focused, grey otherwise.
    var isFocused by remember { mutableStateOf(false) }
    val scrollState: ScrollState = rememberScrollState()
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // onFocusChanged sits before focusable so it sees the focus state of that focusable node.
    BoxWithConstraints(
        modifier = modifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusable()
            .onKeyEvent { keyEvent ->
                if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionDown) {
                    // scrollTo suspends, so it runs in the composition-bound scope; ScrollState
                    // keeps the target within 0..maxValue, so pressing at either end stays put.
                    coroutineScope.launch {
                        scrollState.scrollTo(scrollState.value + 40)
                    }
                    // Returning true consumes the press, so focus does not move down out of the
                    // box.
                    true
                } else if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionUp) {
                    coroutineScope.launch {
                        scrollState.scrollTo(scrollState.value - 40)
                    }
                    true
                } else if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionLeft) {
                    onLeftClick(agreementType)
                    true
                } else {
                    // Key-up events and other keys are not consumed and pass on to the rest of the
                    // focus system.
                    false
                }
            }
    ) {
        // The scrollbar modifier comes before verticalScroll, so it draws in the fixed viewport
        // rather than in the scrolled content.
        Text(
            text = agreementType.text,
            modifier = Modifier
                .verticalScrollBar(
                    scrollState,
                    constraints.maxHeight.toFloat(),
                    color = if (isFocused) RenritecColor.white else RenritecColor.grey20
                )
                .verticalScroll(scrollState)
                .padding(10.dp),
            color = RenritecColor.paragraph,
            fontFamily = FontFamily.interFontFamily
        )
    }
}

/**
 * Draws a track and a thumb just past the right edge of the modified node, using the scroll
 * position for the thumb's place.
 */
private fun Modifier.verticalScrollBar(
    state: ScrollState,
    viewHeight: Float,
    scrollbarWidth: Dp = 6.dp,
    color: Color,
): Modifier = this then Modifier.drawWithContent {
    drawContent()

    // Example: a viewHeight of 1000 and a maxValue of 1000 give 1000 / 2000 * 1000 = 500 for the
    // thumb, never below 10dp.
    val thumbHeight = (viewHeight / (viewHeight + state.maxValue) * viewHeight).coerceIn((10.dp.toPx())..viewHeight)
    // With a value of 500, the offset is 500 / 1000 * (1000 - 500) = 250, so the thumb's travel
    // ends at the track bottom.
    val thumbOffset = state.value.toFloat() / (state.maxValue) * (viewHeight - thumbHeight)

    // Track first, so the thumb paints over it.
    drawRoundRect(
        color = Color.DarkGray,
        topLeft = Offset(size.width, 0f),
        size = Size(scrollbarWidth.toPx(), viewHeight),
        cornerRadius = CornerRadius(scrollbarWidth.toPx() / 2)
    )
    drawRoundRect(
        color = color,
        topLeft = Offset(size.width, thumbOffset),
        size = Size(scrollbarWidth.toPx(), thumbHeight),
        cornerRadius = CornerRadius(scrollbarWidth.toPx() / 2)
    )
}
