/*
 * Checks email format with a regex after trimming and lowercasing the input.
 */
package ru.renritec.feedbackform.common.domain.usecase

import kotlin.text.Regex
import kotlin.text.RegexOption

internal class ValidateEmailUseCaseImpl : ValidateEmailUseCase {
    override fun invoke(request: String): Boolean {
        return isEmailVaild(request)
    }
    fun isEmailVaild(email: String): Boolean {
        val lcEmail = email.trim().lowercase()
        return Regex(
            "^[_a-zA-Z0-9-]+((\\.[_a-zA-Z0-9-]+)*|(\\+[_a-zA-Z0-9-]+)*)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(\\.[a-zA-Z]{2,4})$",
            RegexOption.IGNORE_CASE
        ).matches(lcEmail)
    }

    companion object
}
