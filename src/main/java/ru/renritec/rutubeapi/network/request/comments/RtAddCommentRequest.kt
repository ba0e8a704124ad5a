/*
 * Builds the request that posts a comment under a video: the video id goes into the path and the
 * comment model is sent as a JSON body, with authorization required; the reply is parsed as
 * RtCommentItem.
 */
package ru.renritec.rutubeapi.network.request.comments

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

/**
 * Запрос добавления комментарии к видео.
 *
 * @property videoId ИД видео.
 * @property text Текст коммента.
 * @property videoAuthorId ИД автора видео.
 * @property videoPublicationTs Время публикации видео.
 */
class RtAddCommentRequest(
    val videoId: String,
    val text: String,
    private val videoAuthorId: Int?,
    private val videoPublicationTs: String?,
    groupId: String? = null,
) : BaseJsonRequest<RtCommentItem>(groupId) {

    override val tryLaterAllowed: Boolean = true

    /**
     * For example, videoId "abc" gives the path comments/video/abc.
     */
    override fun getPath(): String = "comments/video/$videoId"

    /**
     * A null or blank publication time is sent as null, so "  " never reaches the server as text.
     */
    override fun getBody(): RequestBody = RtAddCommentRequestModel(
        text = text,
        videoAuthorId = videoAuthorId,
        videoPublicationTs = videoPublicationTs.takeUnless { it.isNullOrBlank() },
    ).let { gson.toJson(it) }.toRequestBody("application/json".toMediaTypeOrNull())

    override fun requestMethod(): METHOD = METHOD.POST

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun needLogResponseBody(): Boolean = true
}
