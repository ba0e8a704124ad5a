/*
 * Holds a nested list of choices with a required selected index.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

data class ChoiceSubDialog(
    val selectedIndex: Int,
    val items: ArrayList<ChoiceSubDialogItem>
)
