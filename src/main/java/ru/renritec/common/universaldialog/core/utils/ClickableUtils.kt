/*
 * Makes a modifier clickable with no visual indication, because indication is null. The
 * interaction source is remembered across recompositions, and onClick does nothing by default.
 */
package ru.renritec.common.universaldialog.core.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun Modifier.clickableWithoutIndication(
    onClick: () -> Unit = {},
): Modifier {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    return clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )
}
