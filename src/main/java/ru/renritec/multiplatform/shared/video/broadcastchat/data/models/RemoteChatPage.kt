package ru.renritec.multiplatform.shared.video.broadcastchat.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only has_next, num_pages and page are required; absent counts decode as 0, absent results as an
 * empty list, and absent next or previous links as null.
 */
@Serializable
data class RemoteChatPage(
    /** Есть ли следующая страница */
    @SerialName("has_next")
    val hasNext: Boolean,
    /** Полная ссылка на следующую страницу */
    @SerialName("next")
    val nextPage: String? = null,
    /** Полная ссылка на предыдущую страницу */
    @SerialName("previous")
    val prevPage: String? = null,
    /** Количество страниц */
    @SerialName("num_pages")
    val pagesCount: Int,
    /** Текущий номер страницы*/
    @SerialName("page")
    val pageNumber: Int,
    /** Количество всех сообщений в чате */
    @SerialName("comments_count")
    val allCommentsCount: Long = 0,
    /** Максимальное количество сообщений на странице */
    @SerialName("per_page")
    val maxCommentsOnPage: Long = 0,

    /** Список сообщений */
    @SerialName("results")
    val messages: List<RemoteChatMessage> = emptyList()
)
