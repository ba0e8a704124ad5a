/*
 * A domain page of serial episodes for link-based pagination: neighbouring pages are addressed by
 * URL, and the hasNext and hasPrev flags may be null.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.domain.model

import ru.renritec.multiplatform.core.paging.link.LinkPaginationPage

data class SerialContentPage(
    override val content: List<SerialContentItem>,
    override val hasNext: Boolean?,
    override val hasPrev: Boolean?,
    override val nextPageUrl: String?,
    override val prevPageUrl: String?,
) : LinkPaginationPage<SerialContentItem>
