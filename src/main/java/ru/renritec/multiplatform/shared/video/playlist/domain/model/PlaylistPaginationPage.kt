/*
 * One page of playlist videos for LinkPaginationPage: the content list plus nullable next/previous
 * flags and URLs, with no check that a flag agrees with its URL.
 */
package ru.renritec.multiplatform.shared.video.playlist.domain.model

import ru.renritec.multiplatform.core.paging.link.LinkPaginationPage

data class PlaylistPaginationPage(
    override val content: List<PlaylistVideo>,
    override val hasNext: Boolean?,
    override val hasPrev: Boolean?,
    override val nextPageUrl: String?,
    override val prevPageUrl: String?,
) : LinkPaginationPage<PlaylistVideo>
