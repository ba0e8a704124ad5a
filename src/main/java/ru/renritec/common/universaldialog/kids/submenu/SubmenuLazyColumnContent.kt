/*
 * Supplies the body of a lazy column that shows the current submenu's items, one row per item.
 * Each row gets a click callback that reports back to the view model. Menu rows go to
 * onSubmenuClick, and action and selectable rows go to onClick.
 */
package ru.renritec.common.universaldialog.kids.submenu

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel

// Renders each submenu entry with the composable that matches its item type.
internal class SubmenuLazyColumnContent(
    private val viewState: State<Submenu>,
    private val viewModel: SubmenuViewModel,
) : (LazyListScope) -> Unit {
    /**
     * Runs as the lazy column's content builder, so rows are declared here and not drawn directly.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            // The item list is read once per invoke, so the row count and every indexed lookup
            // come from the same snapshot.
            val viewStateValue = viewState.value
            val items = viewStateValue.items
            // No key is passed, so rows are identified only by their position in the list.
            items(items.size) { index: Int ->
                val item = items[index]
                // Item types not listed here produce an empty row.
                when (item) {
                    is SubmenuItem.Menu ->
                        Menu(
                            item,
                            { viewModel.onSubmenuClick(it) },
                        )
                    is SubmenuItem.Action ->
                        Action(
                            item,
                            { viewModel.onClick(it) },
                        )
                    is SubmenuItem.ActionError ->
                        ActionError(
                            item,
                            { viewModel.onClick(it) },
                        )
                    is SubmenuItem.Selectable ->
                        Selectable(
                            item,
                            { viewModel.onClick(it) },
                        )
                    is SubmenuItem.SelectableWithIcon ->
                        SelectableWithIcon(
                            item,
                            { viewModel.onClick(it) },
                        )
                    else -> {}
                }
            }
        }
    }
}
