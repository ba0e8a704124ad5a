/*
 * Builds a LinkPaginator over SerialContentRepository that starts at the
 * serial/{videoId}/{seasonNumber} path on the Pangolin host. Each create call returns a new
 * paginator, and the factory holds nothing beyond its two dependencies.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.domain.pagination

import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.core.paging.link.LinkPaginator
import ru.renritec.multiplatform.shared.video.serialcontent.data.SerialContentRepository
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentItem
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentPage

internal class SerialContentInSeasonPaginatorFactory(
    private val pangolinPathProvider: PangolinPathProvider,
    private val serialContentRepository: SerialContentRepository,
) {

    fun create(
        videoId: String,
        seasonNumber: Int,
    ): Paginator<SerialContentItem, SerialContentPage> {
        // The host prefix is joined with no separator, so it must end with a slash, and videoId
        // goes into the path without URL-encoding.
        val path = "${pangolinPathProvider.pangolinPathWithHost}serial/$videoId/$seasonNumber?limit=19&offset=-2"

        return LinkPaginator(
            startPath = path,
            repository = serialContentRepository,
        )
    }

    companion object
}
