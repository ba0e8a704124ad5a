/*
 * One nested choice entry: id, title and an optional selection callback.
 */
package ru.renritec.app.ui.fragment.dialogs

data class ChoiceSubDialogItem(val uniequeId: Int,
                               val title: String,
                               override val onSelected: (() -> Unit)? = null
) : SelectableDialogItem
