/*
 * Supplies building blocks for a Compose wheel picker: a default item renderer that shows number
 * or string content as text, a composable that draws the two divider lines around the focused
 * slot, and a function that scales design sizes from a 320-wide baseline into a CalculatedSize. A
 * preview ties these together by building fifteen string items, remembering a picker state and
 * logging the item at the state's current index as it changes.
 */
package ru.renritec.uikit.kids.view.wheelpicker

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders each section as plain Text and ignores the picker state. Number content is shown through
 * toString.
 */
internal val DefaultWheelPickerContentWrapper:
        @Composable
        IWheelPickerContentWrapperScope.(
            section: WheelPickerContent,
            state: WheelPickerState,
            index: Int,
        ) -> Unit = @Composable {
        section: WheelPickerContent,
        _: WheelPickerState,
        index: Int,
    ->
    with(section) {
        when (this) {
            is WheelPickerContent.NumberContent -> {
                Text(
                    modifier = Modifier,
                    text = number.toString(),
                )
            }

            is WheelPickerContent.StringContent -> {
                Text(
                    modifier = Modifier,
                    text = string,
                )
            }
        }
    }
}

/**
 * Draws the focus dividers of a wheel picker
 *
 * @param modifier the modifier for the layout
 * @param orientation the orientation of wheel
 * @param dividerSize the thickness of divider
 * @param dividerColor the color of divider
 */
@Composable
fun WheelPickerFocus(
    modifier: Modifier = Modifier,
    orientation: WheelOrientation,
    dividerSize: Dp = 1.dp,
    dividerColor: Color = Color.Black.copy(alpha = 0.2f),
) {
    // The outer box fills whatever size the caller's modifier allows, so that modifier decides how
    // far apart the two dividers sit.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // A vertical wheel gets full-width lines at the top and bottom edges, and a horizontal
        // wheel gets full-height lines at the start and end edges. Any other orientation value
        // draws nothing.
        when (orientation) {
            WheelOrientation.Vertical -> {
                Box(
                    Modifier
                        .background(dividerColor)
                        .height(dividerSize)
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                )
                Box(
                    Modifier
                        .background(dividerColor)
                        .height(dividerSize)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                )
            }

            WheelOrientation.Horizontal -> {
                Box(
                    Modifier
                        .background(dividerColor)
                        .width(dividerSize)
                        .fillMaxHeight()
                        .align(Alignment.CenterStart),
                )
                Box(
                    Modifier
                        .background(dividerColor)
                        .width(dividerSize)
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd),
                )
            }

            else -> {}
        }
    }
}

/**
 * Scales sizes given for a 320 wide screen to [screenWidth];
 * screens 600 and wider are scaled as if they were 420 wide.
 */
public fun scaleSizeByScreen(
    screenWidth: Int,
    itemSize320: Int = 0, width320: Int = 0, height320: Int = 0, fontSize320: Int = 0, lineHeight320: Int = 0, padding320: Int = 0
): CalculatedSize {
    // The multiplication happens before the integer division, so results truncate. With
    // screenWidth 360 and itemSize320 48, the result is 360*48/320 = 54 dp. With screenWidth 360
    // and a value of 15, it is 5400/320 = 16 rather than 16.875. With screenWidth 800, the base
    // becomes 420, so 48 gives 63.
    val minWidth = if (screenWidth < 600) screenWidth else 420
    return CalculatedSize(
        itemSizePipes = (minWidth * itemSize320 / 320).dp,
        widthScreenPipes = (minWidth * width320 / 320).dp,
        heightScreenPipes = (minWidth * height320 / 320).dp,
        fontSizePipes = (minWidth * fontSize320 / 320).sp,
        lineHeightSizePipes = (minWidth * lineHeight320 / 320).sp,
        paddingSizePipes = (minWidth * padding320 / 320).dp,
    )
}

@Preview
@Composable
internal fun PickerPreview() {
    // Builds fifteen labelled items for indices 0 through 14.
    val items = mutableListOf<WheelPickerContent.StringContent>().apply {
        for (i in 0..14) {
            add(
                WheelPickerContent.StringContent(
                    "number - $i",
                ),
            )
        }
    }
    val state = rememberWheelPickerState()

    // The content lambda draws text only for string sections. Any other section kind is left
    // empty.
    WheelPicker(
        modifier = Modifier
            .width(250.dp)
            .border(2.dp, SolidColor(Color.Black), CutCornerShape(1.dp)),
        itemSize = 70.dp,
        sections = items,
        state = state,
        unfocusedCount = 1,
    ) { section, _, _ ->
        if (section is WheelPickerContent.StringContent) {
            Text(text = section.string)
        }
    }

    // Keyed on the state, so collection restarts only if a different state object is remembered.
    // snapshotFlow emits the current index once at start and again on each change. The lookup into
    // items relies on that index staying within 0..14.
    LaunchedEffect(state) {
        snapshotFlow {
            state.currentIndex
        }.collect {
            Log.d("FFF", "currentItem - ${items[state.currentIndex].string}")
        }
    }
}


/**
 * Holds the scaled results. Font size and line height are in sp, while item size, width, height
 * and padding are in dp.
 */
data class CalculatedSize(
    val itemSizePipes: Dp, val widthScreenPipes: Dp, val heightScreenPipes: Dp, val fontSizePipes: TextUnit, val lineHeightSizePipes: TextUnit, val paddingSizePipes: Dp)
