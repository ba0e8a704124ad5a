/*
 * One choice entry with an id, title, optional icon resource, selection callback and optional
 * nested sub-choice.
 */
package ru.renritec.app.ui.fragment.dialogs

data class ChoiceDialogItem(val uniequeId: Int,
                            val title: String,
                            val icon: Int? = 0,
                            override val onSelected: (() -> Unit)? = null,
                            val subDialog: ChoiceSubDialog? = null
) : SelectableDialogItem
