/*
 * Holds one choice row: the id reported on selection and its icon and title resources.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.bottomDialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CreateChoiceItem(
    val id: Int,
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val titleRes: Int,
)
