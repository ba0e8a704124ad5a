/*
 * Turns a list index into a row: it looks up the item in a fixed list, matches its SubmenuItem
 * subtype, and passes it to the matching composable with a callback into the view model. Menu,
 * Action and ActionError rows also share the clickable group state.
 */
package ru.renritec.mainbottomsheet.submenu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.renritec.uikit.view.controls.ClickableGroupState

/**
 * Keeps the list, the shared click state and the view model for its whole lifetime, so each call
 * only needs an index into that same list.
 */
class SubmenuItemContent(
    private val items: List<SubmenuItem>,
    private val clickableState: ClickableGroupState,
    private val viewModel: SubmenuViewModel,
) {

    // Draws the row for the item at the given index, picked by the item's type;
    // other item types draw nothing.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]
        when(item) {
            is SubmenuItem.Menu -> Menu(
                item = item,
                clickableState = clickableState,
                onSubmenuClick = { submenu -> viewModel.onSubmenuClick(submenu, item) },
            )
            is SubmenuItem.Action -> Action(
                item = item,
                clickableState = clickableState,
                onClick = viewModel::onClick
            )
            is SubmenuItem.ActionError -> ActionError(
                item = item,
                clickableState = clickableState,
                onClick = viewModel::onClick
            )
            is SubmenuItem.Selectable -> Selectable(
                item = item,
                onClick = viewModel::onClick
            )
            is SubmenuItem.ClickableText -> ClickableText(
                item = item,
                onClick = viewModel::onClick
            )
            is SubmenuItem.Switch -> SubmenuSwitch(
                item = item,
                onClick = viewModel::onClick
            )
            is SubmenuItem.Download -> DownloadButton(
                item = item,
                onClick = viewModel::onClick,
            )
        }
    }

}
