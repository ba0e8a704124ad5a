package ru.renritec.rutubecore.ui.listeners.recycler

import ru.renritec.common.showcase.ui.common.style.CellStyle

/**
 * A position reached in a common feed tab (written from RecyclerScrollListener's call): as the main
 * tab's, plus the slug of the feed's block.
 */
data class CommonBlockScrollSource(
    val bubbleName: String,
    val blockName: String,
    val itemPosition: Int,
    val cellStyle: CellStyle,
    val blockSlug: String?,
)
