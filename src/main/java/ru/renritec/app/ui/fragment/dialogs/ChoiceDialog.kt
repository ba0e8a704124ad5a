/*
 * Items for a choice dialog with an optional preselected item index.
 */
package ru.renritec.app.ui.fragment.dialogs

data class ChoiceDialog(val items: ArrayList<ChoiceDialogItem> = arrayListOf(), val selectedIndex: Int? = null)
