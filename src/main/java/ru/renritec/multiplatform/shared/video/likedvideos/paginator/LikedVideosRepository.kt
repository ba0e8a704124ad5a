/*
 * Liked-videos data source for link pagination, with both type arguments String and an empty body.
 */
package ru.renritec.multiplatform.shared.video.likedvideos.paginator

import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource

internal class LikedVideosRepository : LinkPaginationDataSource<String, String> {}
