/*
 * Builds a create-stream use case by wiring the given API into a new repository.
 */
package ru.renritec.main.feature.videostreaming.core.domain.usecase

import ru.renritec.main.feature.videostreaming.core.data.api.StreamApi
import ru.renritec.main.feature.videostreaming.core.data.repository.StreamRepositoryImpl

/**
 * The API is set on the repository inside also, so the repository is fully set up before the use
 * case receives it.
 */
internal fun CreateStreamUseCase(streamApi: StreamApi): CreateStreamUseCase =
    CreateStreamUseCaseImpl(StreamRepositoryImpl().also { it.streamApi = streamApi })
