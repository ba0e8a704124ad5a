/*
 * Declares the backend calls that create a stream, set its info and upload its cover. Each call
 * returns a Result, so failures come back as values rather than thrown exceptions.
 */
package ru.renritec.main.feature.videostreaming.core.domain.repository

import io.ktor.client.request.forms.MultiPartFormDataContent

import ru.renritec.main.feature.videostreaming.core.data.api.request.RtStreamCreatingRequestModel
import ru.renritec.main.feature.videostreaming.core.data.api.request.StreamingSetInfoRequestModel
import ru.renritec.main.feature.videostreaming.core.api.response.RtStreamCoverResponse
import ru.renritec.main.feature.videostreaming.core.data.api.response.RtStreamCreatingResponse
import ru.renritec.main.feature.videostreaming.core.data.api.response.StreamingInfoResponse

/**
 * The info and thumbnail calls need a video id, and the use case gets that id from the
 * createStream response. So createStream has to complete before either of them runs.
 */
interface StreamRepository {
    /**
     * Создание стрима
     */
    suspend fun createStream(body: RtStreamCreatingRequestModel): Result<RtStreamCreatingResponse>

    /**
     * Сеттинг параметров для стрима
     */
    suspend fun setInfoRequest(
        videoId: String,
        body: StreamingSetInfoRequestModel
    ): Result<StreamingInfoResponse>

    /**
     * Установка картинки для стрима
     */
    suspend fun setStreamThumbnail(
        videoId: String,
        map: MultiPartFormDataContent,
    ): Result<RtStreamCoverResponse>
}
