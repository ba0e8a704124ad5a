/*
 * Describes one popup action as a parcelable value: its role, optional action type, title and
 * link, and its place in the sort order.
 */
package ru.renritec.communicationpopup.base.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.AccessibilityRole
import unnamed.SafeModeType2

@Parcelize
data class Action(
    val actionId: Int,
    val type: AccessibilityRole,
    val actionType: SafeModeType2? = null,
    val title: String? = null,
    val url: String? = null,
    val sortOrder: Int,
) : Parcelable {
    companion object {
        /**
         * Returns a copy of original with only the title replaced.
         */
        fun withTitle(original: Action, title: String): Action = Action(
            original.actionId, original.type, original.actionType, title, original.url, original.sortOrder
        )
    }
}
