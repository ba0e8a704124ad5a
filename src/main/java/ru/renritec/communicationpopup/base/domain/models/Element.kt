/*
 * Describes one popup screen as a parcelable value: optional texts, whether a close cross shows,
 * advertising info, an optional age limit, pictures and actions.
 */
package ru.renritec.communicationpopup.base.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Element(
    val elementId: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val disclaimer: String? = null,
    val crossButton: Boolean,
    val advertisingInfo: String,
    val ageRestriction: Int? = null,
    val pictures: ArrayList<Picture>,
    val actions: List<Action>
) : Parcelable
