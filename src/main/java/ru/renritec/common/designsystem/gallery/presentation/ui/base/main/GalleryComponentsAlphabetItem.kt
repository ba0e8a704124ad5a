/*
 * Draws one alphabet group card: a rounded background behind a header with the label and item
 * count, then the group's components. When a group is opened, its sub-items follow below.
 * onSendAction is passed unchanged to both content blocks.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDefaults
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDimensions.AlphabetItem
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsBaseItem
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsGroupModel
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.presentation.ui.base.main.alphabetitem.GalleryComponentsAlphabetItemContent
import ru.renritec.common.designsystem.gallery.presentation.ui.base.main.alphabetitem.GalleryComponentsAlphabetItemHeader

@Composable
internal fun GalleryComponentsAlphabetItem(
    label: String,
    listComponents: ImmutableList<GalleryComponentsBaseItem>,
    model: GalleryComponentsGroupModel?,
    onSendAction: (GalleryComponentsAction.MainScreenActions) -> Unit,
    modifier: Modifier = Modifier
) {
    // The colors are read once per composition and captured by the drawBehind lambda below.
    val scheme = GalleryComponentsDefaults.mainScreenColors()
    // drawBehind comes before padding, so the rounded background fills the whole card including
    // its padding. Swapping the two would shrink the background to the content area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                // The corner radius is converted to pixels with the draw scope's density, so the
                // rounding scales with the screen.
                drawRoundRect(
                    color = scheme.alphabetItemColors.background,
                    cornerRadius = CornerRadius(AlphabetItem.cornerRadius.toPx())
                )
            }
            .padding(
                horizontal = AlphabetItem.horizontalPadding,
                vertical = AlphabetItem.verticalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(AlphabetItem.gap),
        horizontalAlignment = Alignment.Start
    ) {
        // The count is only the size of the top-level list, so sub-items of an opened group are
        // not included.
        GalleryComponentsAlphabetItemHeader(label = label, count = listComponents.size)
        // model is passed as openedGroupComponents and is null when no group is opened here; in
        // that case only this block is drawn.
        GalleryComponentsAlphabetItemContent(
            listComponents = listComponents,
            openedGroupComponents = model,
            onSendAction = onSendAction
        )
        // An opened group also shows its sub-items
        model?.let { selected ->
            GalleryComponentsAlphabetItemContent(
                listComponents = selected.subItems,
                openedGroupComponents = model,
                onSendAction = onSendAction
            )
        }
    }
}
