/*
 * Pairs an image link with the screen type it fits and an optional sort position.
 */
package ru.renritec.communicationpopup.base.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.ScreenType3

@Parcelize
data class Picture(
    val type: ScreenType3,
    val url: String,
    val sortOrder: Int? = null,
) : Parcelable
