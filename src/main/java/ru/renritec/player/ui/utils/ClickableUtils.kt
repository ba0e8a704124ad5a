/*
 * Adds click handling that shows no ripple or other press indication.
 */
package ru.renritec.player.ui.utils

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.clickableWithoutIndication(
    onClick: () -> Unit = {}
): Modifier = composed {
    // Remembered so that the same interaction source survives recomposition, and composed gives
    // each use site its own instance.
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
