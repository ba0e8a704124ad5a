/*
 * Describes a serial's content as the view model reads it: which video and season it was opened
 * with, its availability status, a season count, and a Paginator per Int season key.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.domain.model

import ru.renritec.multiplatform.core.paging.Paginator

data class SerialContent(
    val initializedVideoId: String = "",
    val initializedVideoSeason: Int = 0,
    val contentStatus: SerialContentStatus = SerialContentStatus.NotAvailable,
    val seasonsCount: Int = 0,
    val seasons: Map<Int, Paginator<SerialContentItem, SerialContentPage>> = mapOf(),
) {
    /**
     * Starts as NotAvailable, and the view model maps each status to its own screen state.
     */
    enum class SerialContentStatus {
        Available,
        NotAvailable,
        Failed,
    }
}
