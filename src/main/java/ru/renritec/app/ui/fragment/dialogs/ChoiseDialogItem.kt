/*
 * Holds one choice row: an id, a title and an icon value that defaults to 0.
 */
package ru.renritec.app.ui.fragment.dialogs

data class ChoiseDialogItem(
    val uniequeId: Int,
    val title: String,
    val icon: Int = 0
)
