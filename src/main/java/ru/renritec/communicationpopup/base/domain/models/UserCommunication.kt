/*
 * Holds one popup communication as a parcelable value: its screens as elements, delay, timeout,
 * priority, tags, hidden screens and campaign details.
 */
package ru.renritec.communicationpopup.base.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Not a data class, so instances compare by identity; shown is its only mutable field.
 */
@Parcelize
class UserCommunication(
    val onboardingId: Int,
    val title: String? = null,
    val delay: Int? = null,
    val description: String = "",
    val elements: ArrayList<Element>,
    val footer: String = "",
    val priority: Int = 0,
    val tags: List<String> = listOf(),
    val hiddenScreens: List<String> = listOf(),
    var shown: Boolean = false,
    val type: String? = null,
    val timeout: Int? = null,
    val target: String? = null,
    val campaignName: String? = null,
    val campaignId: Int? = null,
    val slug: List<String> = listOf(),
    val campaignMarks: List<String> = listOf(),
) : Parcelable
