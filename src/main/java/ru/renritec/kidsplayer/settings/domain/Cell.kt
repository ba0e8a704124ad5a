/*
 * Sealed set of row models for the player settings list. Each variant carries its display text
 * and, for interactive rows, the callback the view model wires to page switches, repository writes
 * or routing, so the UI can render and dispatch rows by matching on the type alone.
 */
package ru.renritec.kidsplayer.settings.domain

sealed class Cell {
    class ErrorCell(val errorMessage: String) : Cell()
    object LoadingCell : Cell()
    class TextCell protected constructor() : Cell() {
        lateinit var title: String
            private set
    }

    /**
     * currentCellName is the summary shown beside the title, for example the current quality's
     * label.
     */
    class MenuCell(
        val title: String,
        val currentCellName: String,
        val onClick: () -> Unit
    ) : Cell()

    class SwitchCell(
        val title: String,
        val checked: Boolean,
        val onCheck: (Boolean) -> Unit
    ) : Cell()

    class ReportCell(
        val title: String,
        val onClick: () -> Unit
    ) : Cell()

    class DescriptionCell(
        val title: String,
        val onClick: () -> Unit
    ) : Cell()

    class ChoiceCell(
        val title: String,
        val isCurrent: Boolean,
        val onClick: () -> Unit
    ) : Cell()

    class HeaderCell(
        val title: String
    ) : Cell()

    class FullDescriptionCell(
        val title: String,
        val text: String,
        val publicationDate: String
    ) : Cell()
}
