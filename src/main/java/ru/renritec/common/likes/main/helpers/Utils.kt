/*
 * Small Compose helpers that turn a color string into a Compose Color and attach tap and
 * long-press handlers to a Modifier.
 */
package ru.renritec.common.likes.main.helpers

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput

/**
 * parseColor throws IllegalArgumentException for strings it cannot parse.
 */
internal fun String.toColor(): Color = Color(android.graphics.Color.parseColor(this))

internal fun Modifier.clickableWithLongPress(
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) = this.pointerInput(Unit) {
    detectTapGestures(
        onLongPress = { onLongClick?.invoke() },
        onTap = { onClick?.invoke() })
}
