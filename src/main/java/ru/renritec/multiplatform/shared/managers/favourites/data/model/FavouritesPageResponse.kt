/*
 * Maps a JSON page of favourites onto the shared link-pagination page contract: string items come
 * from "results", and the optional next and previous flags and URLs come from their own keys.
 */
package ru.renritec.multiplatform.shared.managers.favourites.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.core.paging.link.LinkPaginationPage

/**
 * Any missing paging key decodes to null instead of failing.
 */
@Serializable
data class FavouritesPageResponse(
    @SerialName("results") override val content: List<String>,
    @SerialName("has_next") override val hasNext: Boolean? = null,
    @SerialName("has_prev") override val hasPrev: Boolean? = null,
    @SerialName("next") override val nextPageUrl: String? = null,
    @SerialName("previous") override val prevPageUrl: String? = null
) : LinkPaginationPage<String>
