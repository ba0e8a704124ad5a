/*
 * Declares the serial content data contract: link-based paging that yields SerialContentItem
 * values in SerialContentPage pages, plus a one-off lookup of serial content info for a video ID.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.data

import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentInfoResult
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentItem
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentPage

interface SerialContentRepository : LinkPaginationDataSource<SerialContentItem, SerialContentPage> {
    suspend fun getSerialContentInfo(videoId: String): SerialContentInfoResult
}
