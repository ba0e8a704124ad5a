/*
 * Contract for a synchronous check that a message string is acceptable.
 */
package ru.renritec.feedbackform.common.domain.usecase

import ru.renritec.core.utils.UseCase

interface ValidateMessageUseCase : UseCase<String, Boolean>
