/*
 * Decodes one page of favorite playlist ids from a link-paginated response into
 * LinkPaginationPage.
 */
package ru.renritec.common.favoriteplaylistmanager.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.core.paging.link.LinkPaginationPage

@Serializable
class FavoritePlaylistsPaginationPage(
    @SerialName("results")
    override val content: List<FavoritePlaylistId>,
    @SerialName("has_next")
    override val hasNext: Boolean? = null,
    @SerialName("has_prev")
    override val hasPrev: Boolean? = null,
    @SerialName("next")
    override val nextPageUrl: String? = null,
    @SerialName("previous")
    override val prevPageUrl: String? = null,
) : LinkPaginationPage<FavoritePlaylistId>
