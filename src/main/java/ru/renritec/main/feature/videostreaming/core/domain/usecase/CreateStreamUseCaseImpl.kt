/*
 * Creates a stream in stages. The create call yields a video id, and then the cover upload and the
 * info update run concurrently under that id. Both child calls share one coroutineScope, so if
 * either fails through getOrThrow, the other is cancelled and the exception is rethrown from
 * doWork. The id that is returned comes from the info response, not from the create response.
 */
package ru.renritec.main.feature.videostreaming.core.domain.usecase

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import ru.renritec.main.feature.videostreaming.core.data.api.utils.createMultipartWithImage
import ru.renritec.main.feature.videostreaming.core.domain.exceptions.StreamException
import ru.renritec.main.feature.videostreaming.core.domain.mapper.toRtStreamCreatingRequestModel
import ru.renritec.main.feature.videostreaming.core.domain.mapper.toStreamingSetInfoRequestModel
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreateId
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreatingModel
import ru.renritec.main.feature.videostreaming.core.domain.repository.StreamRepository

internal class CreateStreamUseCaseImpl(
    private val streamRepository: StreamRepository,
) : CreateStreamUseCase() {
    override suspend fun doWork(request: StreamCreatingModel): StreamCreateId = coroutineScope {
        val rtStreamCreatingResponse = streamRepository.createStream(
            body = request.toRtStreamCreatingRequestModel()
        ).getOrThrow()

        // The follow-up calls are addressed by this id, so a null id from the create response
        // stops the work before either of them starts.
        val streamVideoId = rtStreamCreatingResponse.videoId ?: throw StreamException.MissingVideoIdException()

        // Cover upload runs in parallel with setting the stream info
        val streamThumbnailUrlJob = request.coverImageBytes?.let { bytes ->
            launch {
                streamRepository.setStreamThumbnail(streamVideoId, bytes.createMultipartWithImage()).getOrThrow()
            }
        }

        val videoIdDeferred = async {
            val streamingInfoResponse = streamRepository
                .setInfoRequest(streamVideoId, request.toStreamingSetInfoRequestModel())
                .getOrThrow()

            streamingInfoResponse.videoId ?: throw StreamException.MissingVideoIdException()
        }

        streamThumbnailUrlJob?.join()

        // If the info response has a null id, the async block throws MissingVideoIdException, and
        // that exception surfaces here.
        val resultVideoId = videoIdDeferred.await()

        return@coroutineScope StreamCreateId(videoId = resultVideoId)
    }
}
