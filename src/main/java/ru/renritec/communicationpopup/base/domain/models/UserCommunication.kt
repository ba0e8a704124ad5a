package ru.renritec.communicationpopup.base.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Not a data class, so equality is by identity; shown is the only mutable field.
 */
@Parcelize
class UserCommunication(
    val communicationId: Int,
    val title: String? = null,
    val delay: Int? = null,
    val description: String,
    val elements: ArrayList<Element>,
    val footer: String,
    val priority: Int,
    val tags: List<String>,
    val hiddenScreens: List<String> = listOf(),
    var shown: Boolean = false,
) : Parcelable
