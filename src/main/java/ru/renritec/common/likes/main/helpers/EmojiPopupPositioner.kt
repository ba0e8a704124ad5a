package ru.renritec.common.likes.main.helpers

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

/**
 * Written from its one caller, `EmojiPopup` (no file held it): puts the emoji popup above its anchor (the likes bar),
 * [gap] px over it and at the anchor's left edge, where the bubble's arrow x is measured from.
 */
internal class EmojiPopupPositioner(private val gap: Float) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset = IntOffset(anchorBounds.left, anchorBounds.top - popupContentSize.height - gap.roundToInt())
}
