/*
 * Immutable snapshot of the rows the settings screen renders, in order.
 */
package ru.renritec.kidsplayer.settings.domain

data class ViewState(
    val cellsList: List<Cell> = emptyList()
)
