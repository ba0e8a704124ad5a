/*
 * Contract for a synchronous check that a string is a valid email.
 */
package ru.renritec.feedbackform.common.domain.usecase

import ru.renritec.core.utils.UseCase

interface ValidateEmailUseCase : UseCase<String, Boolean>
