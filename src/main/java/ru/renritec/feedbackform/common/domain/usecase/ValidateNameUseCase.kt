/*
 * Contract for a synchronous check that a name string is acceptable.
 */
package ru.renritec.feedbackform.common.domain.usecase

import ru.renritec.core.utils.UseCase

interface ValidateNameUseCase : UseCase<String, Boolean>
