/*
 * Parcelable pairing of a start position in seconds with a name.
 */
package ru.renritec.player.ui.timebar.common.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class Segment(
    val fromPositionSec: Int,
    val name: String,
) : Parcelable
