/*
 * Accepts any message with at least one character, even whitespace.
 */
package ru.renritec.feedbackform.common.domain.usecase

class NotEmptyValidateMessageUseCaseImpl : ValidateMessageUseCase {

    override fun invoke(request: String): Boolean = request.isNotEmpty()
}
