/*
 * Describes one nested choice: its id, title and an optional selection callback.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

data class ChoiceSubDialogItem(
    val uniequeId: Int,
    val title: String,
    val onSelected: (() -> Unit)? = null
)
