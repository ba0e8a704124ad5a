/*
 * Declares the use case that turns a stream-creation model into the created stream's id; the
 * implementation does the work.
 */
package ru.renritec.main.feature.videostreaming.core.domain.usecase

import ru.renritec.core.utils.SuspendedUseCase
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreateId
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreatingModel

internal abstract class CreateStreamUseCase : SuspendedUseCase<StreamCreatingModel, StreamCreateId>()
