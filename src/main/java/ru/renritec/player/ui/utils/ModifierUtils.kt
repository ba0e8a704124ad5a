/*
 * Applies a modifier chain to the receiver only when a condition holds, and otherwise returns the
 * receiver unchanged.
 */
package ru.renritec.player.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Modifier.conditional(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
): Modifier {
    return if (condition) {
        modifier()
    } else {
        this
    }
}
