package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Padding is private but still counts in equals, hashCode, copy and toString.
 */
data class CalculatedSize(
    val itemSize: Dp,
    val width: Dp,
    val height: Dp,
    val fontSize: TextUnit,
    val lineHeight: TextUnit,
    private val padding: Dp,
)

/**
 * Scales sizes given for a 320 wide screen to [screenWidth]; screens 600 and wider are scaled as if they were 420 wide.
 * Written from its callers, with the rule of the tree's other generation of it (WheelPickerUtils.kt).
 */
fun scaleSizeByScreen(
    screenWidth: Int,
    itemSize320: Int = 0, width320: Int = 0, height320: Int = 0, fontSize320: Int = 0, lineHeight320: Int = 0, padding320: Int = 0
): CalculatedSize {
    val minWidth = if (screenWidth < 600) screenWidth else 420
    return CalculatedSize(
        itemSize = (minWidth * itemSize320 / 320).dp,
        width = (minWidth * width320 / 320).dp,
        height = (minWidth * height320 / 320).dp,
        fontSize = (minWidth * fontSize320 / 320).sp,
        lineHeight = (minWidth * lineHeight320 / 320).sp,
        padding = (minWidth * padding320 / 320).dp,
    )
}
