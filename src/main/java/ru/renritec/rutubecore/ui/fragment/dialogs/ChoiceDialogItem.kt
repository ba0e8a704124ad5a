/*
 * Describes one choice: its id, title, optional icon resource, selection callback and nested
 * sub-dialog.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

import androidx.annotation.DrawableRes

data class ChoiceDialogItem(
    val uniequeId: Int,
    val title: String,
    @DrawableRes val icon: Int? = 0,
    val onSelected: (() -> Unit)? = null,
    val subDialog: ChoiceSubDialog? = null

)
