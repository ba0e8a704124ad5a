package ru.renritec.rutubeapi.network.request.comments

import com.google.gson.annotations.SerializedName

/**
 * Модель для тела запроса добавления комментария под видео.
 *
 * @property text Текст коммента.
 * @property videoAuthorId ИД автора видео.
 * @property videoPublicationTs Время публикации видео.
 */
data class RtAddCommentRequestModel(
    @SerializedName("text") val text: String? = null,
    @SerializedName("video_author_id") val videoAuthorId: Int? = null,
    @SerializedName("video_publication_ts") val videoPublicationTs: String? = null,
)
