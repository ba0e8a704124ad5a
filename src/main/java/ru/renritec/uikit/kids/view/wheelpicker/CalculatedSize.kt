package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Padding is private but still counts in equals, hashCode, copy and toString.
 */
internal data class CalculatedSize(
    val itemSize: Dp,
    val width: Dp,
    val height: Dp,
    val fontSize: TextUnit,
    val lineHeight: TextUnit,
    private val padding: Dp,
)
