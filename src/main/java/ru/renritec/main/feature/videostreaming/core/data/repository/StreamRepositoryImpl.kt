/*
 * Forwards stream creation, stream info reads and writes, and thumbnail uploads to a StreamApi,
 * and turns each call's outcome into a Result. Every method goes through one private helper, so an
 * exception thrown during the API call comes back as Result.failure instead of propagating to the
 * caller.
 */
package ru.renritec.main.feature.videostreaming.core.data.repository

import io.ktor.client.request.forms.MultiPartFormDataContent
import ru.renritec.main.feature.videostreaming.core.data.api.StreamApi
import ru.renritec.main.feature.videostreaming.core.data.api.request.RtStreamCreatingRequestModel
import ru.renritec.main.feature.videostreaming.core.data.api.request.StreamingSetInfoRequestModel
import ru.renritec.main.feature.videostreaming.core.api.response.RtStreamCoverResponse
import ru.renritec.main.feature.videostreaming.core.data.api.response.RtStreamCreatingResponse
import ru.renritec.main.feature.videostreaming.core.data.api.response.StreamingInfoResponse
import ru.renritec.main.feature.videostreaming.core.domain.repository.StreamRepository

class StreamRepositoryImpl : StreamRepository {
	/**
	 * Must be assigned before any method runs. It is read inside the wrapped block, so reading it
	 * unset throws UninitializedPropertyAccessException, which is returned as a failure.
	 */
	lateinit var streamApi: StreamApi

	override suspend fun createStream(body: RtStreamCreatingRequestModel): Result<RtStreamCreatingResponse> {
		return runStreamRequest { streamApi.createStream(body) }
	}

	/**
	 * Declared without override, so it is reachable only through this class and not through
	 * StreamRepository.
	 */
	suspend fun getInfoRequest(videoId: String): Result<StreamingInfoResponse> =
		runStreamRequest { streamApi.getInfoRequest(videoId) }

	override suspend fun setInfoRequest(
		videoId: String,
		body: StreamingSetInfoRequestModel
	): Result<StreamingInfoResponse> {
		return runStreamRequest { streamApi.setInfoRequest(videoId, body) }
	}

	override suspend fun setStreamThumbnail(
		videoId: String,
		map: MultiPartFormDataContent
	): Result<RtStreamCoverResponse> {
		return runStreamRequest { streamApi.setStreamThumbnail(videoId, map) }
	}

	// Wraps the API call so that failures come back as Result.failure
	private suspend fun <T> runStreamRequest(block: suspend () -> T): Result<T> =
		runCatching { block() }

}
