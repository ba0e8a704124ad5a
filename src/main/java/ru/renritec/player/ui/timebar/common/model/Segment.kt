package ru.renritec.player.ui.timebar.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes both properties to the parcel, including the private name.
 */
@Parcelize
data class Segment(
    // позиция, с которой начинается сегмент
    val fromPosition: Int,
    private val name: String,
) : Parcelable
