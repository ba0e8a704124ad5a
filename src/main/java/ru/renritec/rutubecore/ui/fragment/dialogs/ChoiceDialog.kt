/*
 * Holds the choice entries and the optional index of the selected one.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

data class ChoiceDialog(val items: ArrayList<ChoiceDialogItem> = arrayListOf(),
                        val selectedIndex : Int? = null)
