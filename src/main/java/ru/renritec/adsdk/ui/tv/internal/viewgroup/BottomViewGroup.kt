/*
 * Lays out a bottom bar as a Row drawn over a vertical gradient that runs from transparent to
 * half-transparent black, padded 24dp at the sides and 16dp top and bottom. Leading content takes
 * the leftover width, trailing content keeps its own size, and both are top-aligned.
 */
package ru.renritec.adsdk.ui.tv.internal.viewgroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun BottomViewGroup(
    modifier: Modifier = Modifier,
    leadingContent: @Composable (modifier: Modifier) -> Unit = {},
    trailingContent: @Composable (modifier: Modifier) -> Unit = {},
) {
    Row(
        modifier = modifier
            .blackoutGradientBackground()
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Row measures the unweighted trailing slot first and gives the weighted leading slot
        // whatever width remains. Each slot only gets this sizing if it applies the modifier it is
        // passed.
        leadingContent(Modifier.weight(1f))
        trailingContent(Modifier.wrapContentSize())
    }
}

// Vertical gradient from transparent to half-transparent black
fun Modifier.blackoutGradientBackground(): Modifier = background(
    Brush.verticalGradient(
        listOf(
            Color(0x00000000),
            Color(0x80000000)
        )
    )
)
