/*
 * Holds the immutable snapshot the TV popup renders: plain-text title and subtitle, visible
 * buttons and a background URL, with EMPTY as the starting value.
 */
package ru.renritec.communicationpopup.tv.presentation

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.communicationpopup.base.domain.models.Action

data class ViewState(
    val title: String,
    val subtitle: String,
    val actions: ImmutableList<Action>,
    val backgroundUrl: String,
) {
    companion object {
        val EMPTY = ViewState("", "", persistentListOf(), "")
    }
}
