/*
 * Shows gallery entries in a horizontal, focus-aware row, drawing single components as item cards
 * and groups as group cards that show a sub-item count and a selection highlight. Each card turns
 * its click into a MainScreenActions value passed to onSendAction: items ask for navigation to
 * their preview screen, and groups report a group-click state action. When the row regains focus,
 * focusRestorer returns it to the child that last had it.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.main.alphabetitem

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRestorer
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.common.designsystem.core.extensions.stringRes
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDimensions.AlphabetItem
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsBaseItem
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsGroupModel
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsItemModel
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.presentation.ui.base.main.GalleryComponentsGroupCard
import ru.renritec.common.designsystem.gallery.presentation.ui.base.main.GalleryComponentsItemCard

@Composable
internal fun GalleryComponentsAlphabetItemContent(
    listComponents: ImmutableList<GalleryComponentsBaseItem>,
    openedGroupComponents: GalleryComponentsGroupModel?,
    onSendAction: (GalleryComponentsAction.MainScreenActions) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered list state keeps the scroll position across recompositions of this row.
    val state = rememberLazyListState()
    // Remembered so the same requester instance is passed to focusRestorer as its fallback on
    // every recomposition.
    val itemRequester = remember { FocusRequester() }
    LazyRow(
        modifier = modifier
            .focusGroup()
            .focusRestorer(itemRequester),
        state = state,
        horizontalArrangement = Arrangement.spacedBy(AlphabetItem.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items are keyed by nameResId, so each entry needs a distinct name resource, because
        // LazyRow rejects duplicate keys. The contentType lets item and group cards reuse
        // compositions only among their own kind.
        items(
            count = listComponents.size,
            key = { index -> listComponents[index].nameResId },
            contentType = { index -> listComponents[index].contentType },
        ) { index ->
            val component = listComponents[index]
            // The name is resolved once and shared by both card types and the group click action.
            val componentName = component.nameResId.stringRes
            // Entries that are neither items nor groups compose nothing.
            when (component) {
                is GalleryComponentsItemModel -> {
                    GalleryComponentsItemCard(
                        componentName,
                        onClick = {
                        onSendAction(
                            GalleryComponentsAction.MainScreenActions.NavigateActions.ToPreviewComponentScreen(
                                component.type
                            )
                        )
                        },
                    )
                }

                is GalleryComponentsGroupModel -> {
                    // Uses equals, so a null openedGroupComponents leaves every group unselected.
                    val isSelected = (component == openedGroupComponents)
                    // The count shown on the card is the number of direct sub-items.
                    val itemCounts = component.subItems.size
                    // The click sends the first character of the resolved name as a string, so a
                    // group named "Buttons" sends "B". An empty name makes first() throw.
                    GalleryComponentsGroupCard(
                        componentName,
                        itemCounts,
                        isSelected,
                        onClick = {
                        onSendAction(
                            GalleryComponentsAction.MainScreenActions.StateActions.OnGroupComponentsClick(
                                componentName.first().toString(),
                                component,
                            )
                        )
                        },
                    )
                }

                else -> {}
            }
        }
    }
}
