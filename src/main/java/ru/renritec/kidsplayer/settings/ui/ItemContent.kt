/*
 * Renders one lazy-list row. The list of cells is captured at construction, and each call with an
 * index looks up that cell and draws it with the composable for its subtype.
 */
package ru.renritec.kidsplayer.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.renritec.kidsplayer.settings.domain.Cell

private class ItemContent(private val items: List<Cell>) : @Composable LazyItemScope.(Int) ->
Unit {
    // Picks the composable matching the type of the cell at the given position.
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val cell = items[index]
        when (cell) {
            // This case is compared by equality, not by type. Subtypes not listed fall to the
            // empty branch and draw nothing.
            Cell.LoadingCell -> LoadingCell()
            is Cell.MenuCell -> MenuCell(cell)
            is Cell.TextCell -> TextCell(cell)
            is Cell.ErrorCell -> ErrorCell(cell)
            is Cell.SwitchCell -> SwitchCell(cell)
            is Cell.HeaderCell -> HeaderCell(cell)
            is Cell.ChoiceCell -> ChoiceCell(cell)
            is Cell.DescriptionCell -> DescriptionCell(cell)
            is Cell.FullDescriptionCell -> FullDescriptionCell(cell)
            is Cell.ReportCell -> ReportCell(cell)
            else -> {}
        }
    }
}
