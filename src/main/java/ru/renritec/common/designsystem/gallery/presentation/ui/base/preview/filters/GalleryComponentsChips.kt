/*
 * Shows a heading and a wrapping row of filter chips, one per list element, with at most one chip
 * selected at a time. The selected position is kept in a remembered int state that starts at
 * selectedIndex. Clicking a chip stores its index there, then passes the element to onClick. Each
 * chip has its own interaction source, and while that chip is focused a rounded outline is drawn
 * behind it.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.filters

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.common.designsystem.core.theme.LocalAppColor
import ru.renritec.common.designsystem.core.tokens.AppDimensions
import ru.renritec.common.designsystem.core.tokens.AppTypography
import ru.renritec.common.designsystem.core.tokens.CoreColors

@Composable
fun <T> GalleryComponentsChips(
    header: String,
    items: ImmutableList<T>,
    chipHeader: (T) -> String,
    onClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
) {
    val theme = LocalAppColor.current
    // The remember call has no keys, so once the state exists, a new selectedIndex from the caller
    // does not reset it. An index outside the list, such as -1 or 0 with an empty list, leaves
    // every chip unselected.
    val selectedIndexState = remember { mutableIntStateOf(selectedIndex) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = header,
            style = AppTypography.Title.headline2,
            color = theme.content.primary,
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.Spacing.spacing4X),
        ) {
            // The remember calls inside this loop are not wrapped in key(), so each interaction
            // source belongs to a list position rather than to an element.
            items.forEachIndexed { index, item ->
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                val isFocused by interactionSource.collectIsFocusedAsState()
                // Selection is matched by position. If the list is reordered or replaced, the same
                // index stays highlighted even when it now holds a different element.
                val isSelected = index == selectedIndexState.intValue
                // Focus outline drawn slightly wider than the chip itself
                val modifier = Modifier.drawBehind {
                    if (isFocused) {
                        // Token sizes are turned into pixels inside the draw scope, where screen
                        // density is known.
                        val spacing2x = AppDimensions.Spacing.spacing2X.toPx()
                        val borderX = AppDimensions.Border.borderX.toPx()
                        val cornerRadius6x = AppDimensions.CornerRadius.cornerRadius6X.toPx()
                        // The outline keeps the chip's height but grows by spacing2x on both
                        // sides. For example, with spacing2x at 8 px and a 100 px chip, topLeft is
                        // -8 and the width is 116, so the stroke runs from -8 to 108.
                        drawRoundRect(
                            color = theme.border.primary,
                            size = Size(size.width + spacing2x * 2f, size.height),
                            topLeft = Offset(-spacing2x, 0f),
                            style = Stroke(width = borderX),
                            cornerRadius = CornerRadius(
                                x = cornerRadius6x,
                                y = cornerRadius6x,
                            ),
                        )
                    }
                }
                // The local index is written before the caller's callback runs, so the chip shows
                // as selected even if the caller does nothing with the click.
                FilterChip(
                    onClick = {
                        selectedIndexState.intValue = index
                        onClick(item)
                    },
                    selected = isSelected,
                    label = {
                        Text(
                            text = chipHeader(item),
                            style = AppTypography.Caption.c1M,
                            color = if (isSelected) {
                                // This color contrasts with the filled selected container,
                                // theme.controls.primary.
                                theme.content.onControlColors.primaryInverted
                            } else {
                                // Unselected chips have a transparent container, so the label uses
                                // the same content color as the heading.
                                theme.content.primary
                            },
                        )
                    },
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = CoreColors.transparent,
                        selectedContainerColor = theme.controls.primary,
                    ),
                    border = FilterChipDefaults.filterChipBorder(
                        enabled = true,
                        selected = isSelected,
                        borderColor = theme.content.primary,
                        selectedBorderColor = theme.content.onControlColors.primaryInverted,
                    ),
                    modifier = modifier,
                    interactionSource = interactionSource,
                )
            }
        }
    }
}
