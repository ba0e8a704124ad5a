/*
 * Accepts any name with at least one character, even whitespace.
 */
package ru.renritec.feedbackform.common.domain.usecase

internal class NotEmptyValidateNameUseCaseImpl : ValidateNameUseCase {

    override fun invoke(request: String): Boolean = request.isNotEmpty()
}
