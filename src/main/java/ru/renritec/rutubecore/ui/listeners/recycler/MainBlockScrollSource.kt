package ru.renritec.rutubecore.ui.listeners.recycler

import ru.renritec.common.showcase.ui.common.style.CellStyle

/**
 * A position reached in a main tab bubble (written from RecyclerScrollListener's call): the bubble,
 * the block the item belongs to, its position in the list and its cell style.
 */
data class MainBlockScrollSource(
    val bubbleName: String,
    val blockName: String,
    val itemPosition: Int,
    val cellStyle: CellStyle,
)
