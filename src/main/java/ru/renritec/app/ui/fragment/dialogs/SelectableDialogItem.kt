/*
 * Marks a dialog entry that carries an optional callback for its selection.
 */
package ru.renritec.app.ui.fragment.dialogs

interface SelectableDialogItem {
    val onSelected: (() -> Unit)?
}
