/*
 * A nested choice list with a required selected index.
 */
package ru.renritec.app.ui.fragment.dialogs

data class ChoiceSubDialog(val selectedIndex: Int, val items: ArrayList<ChoiceSubDialogItem> = arrayListOf())
