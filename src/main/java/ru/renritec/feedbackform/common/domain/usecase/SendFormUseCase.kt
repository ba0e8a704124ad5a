/*
 * Suspending use case type that takes feedback data and returns a Boolean.
 */
package ru.renritec.feedbackform.common.domain.usecase

import ru.renritec.core.utils.SuspendedUseCase
import ru.renritec.feedbackform.api.model.FeedbackApiData

abstract class SendFormUseCase : SuspendedUseCase<FeedbackApiData, Boolean>() {
}
